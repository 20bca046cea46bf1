/*
 * Reads and changes the DishBasic table, where each dish row carries a dishCount and a dishPrice.
 * The methods cover single-step count changes, totals across all rows, and whole-row insert,
 * update and delete.
 */
package com.wl.orderwaiterkotlin.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.wl.orderwaiterkotlin.bean.DishBasic

@Dao
interface FoodBeanDao {
    @Query("SELECT * FROM DishBasic")
    fun getAllFoodBean(): List<DishBasic>

    /**
     * Returns the number of rows changed, or 0 when no dishId matches. The id is compared with
     * LIKE here, while getFood uses =.
     */
    @Query("update DishBasic set dishCount = dishCount + 1 where dishId LIKE :dishId")
    fun updateSingleFoodNumberPlusOne(dishId : String) : Int

    /**
     * No lower bound is applied, so a count of 0 becomes -1.
     */
    @Query("update DishBasic set dishCount = dishCount - 1 where dishId LIKE :dishId")
    fun updateSingleFoodNumberMinusOne(dishId : String) : Int

    @Query("SELECT sum(dishCount) FROM DishBasic")
    fun getAllSelectFoodNums():Int

    /**
     * For rows (count 2, price 10.5) and (count 1, price 3), this gives 2*10.5 + 1*3 = 24.0.
     */
    @Query("SELECT sum(dishCount*dishPrice) FROM DishBasic")
    fun getAllSelectFoodPrices():Double

    @Query("SELECT dishCount FROM DishBasic WHERE dishId = :dishId")
    fun getSingleFoodNumber(dishId : String):Double

    /**
     * Returns null when no row has this dishId.
     */
    @Query("SELECT * FROM DishBasic WHERE dishId = :dishId")
    fun getFood(dishId : String) : DishBasic?

    @Query("update DishBasic set dishCount =+ :dishCount where dishId LIKE :dishId")
    fun updateSingleFoodNumber(dishId : String , dishCount : Int) : Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFoodBean(foodBean: DishBasic)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateSingleFood(foodBean: DishBasic) : Int

    @Query("delete from DishBasic")
    fun deleteAllFoodBean()

    @Delete
    fun deleteSingleFood(foodBean: DishBasic)
}
