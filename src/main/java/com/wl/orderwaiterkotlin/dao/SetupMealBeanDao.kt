/*
 * Gives the GroupComposeDishInfo table the same count-based operations that FoodBeanDao gives
 * DishBasic: step the count by one, read it, and fetch, insert, update or delete whole rows. It
 * has no table-wide sum queries.
 */
package com.wl.orderwaiterkotlin.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.wl.orderwaiterkotlin.bean.GroupComposeDishInfo

@Dao
interface SetupMealBeanDao {
    /**
     * Both the list and its elements are declared nullable, so callers must handle null at both
     * levels.
     */
    @Query("SELECT * FROM GroupComposeDishInfo")
    fun getAllFoodBean(): List<GroupComposeDishInfo?>?

    @Query("update GroupComposeDishInfo set dishCount = dishCount + 1 where dishId LIKE :dishId")
    fun updateSingleFoodNumberPlusOne(dishId : String) : Int

    /**
     * No lower bound is applied, so a count of 0 becomes -1.
     */
    @Query("update GroupComposeDishInfo set dishCount = dishCount - 1 where dishId LIKE :dishId")
    fun updateSingleFoodNumberMinusOne(dishId : String) : Int

    /**
     * The count is read back as a Double even though the update queries step it by whole numbers.
     */
    @Query("SELECT dishCount FROM GroupComposeDishInfo WHERE dishId = :dishId")
    fun getSingleFoodNumber(dishId : String):Double

    @Query("SELECT * FROM GroupComposeDishInfo WHERE dishId = :dishId")
    fun getFood(dishId : String) : GroupComposeDishInfo?

    @Query("update GroupComposeDishInfo set dishCount =+ :dishCount where dishId LIKE :dishId")
    fun updateSingleFoodNumber(dishId : String , dishCount : Int) : Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFoodBean(foodBean: GroupComposeDishInfo)

    /**
     * Matches by primary key and returns the number of rows changed.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateSingleFood(foodBean: GroupComposeDishInfo) : Int

    @Query("delete from GroupComposeDishInfo")
    fun deleteAllFoodBean()

    @Delete
    fun deleteSingleFood(foodBean: GroupComposeDishInfo)
}
