/*
 * Keeps the list of return-food reasons in the ReturnFoodDaoBean table. Rows can be read all at
 * once or looked up by their reason text, and can be inserted, updated or deleted.
 */
package com.wl.orderwaiterkotlin.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.wl.orderwaiterkotlin.bean.ReturnFoodDaoBean

@Dao
interface ReturnFoodReasonBeanDao {
    @Query("SELECT * FROM ReturnFoodDaoBean")
    fun getAllReturnFoodReason(): List<ReturnFoodDaoBean>

    /**
     * Uses LIKE on the reason text. Returns null when nothing matches, and one row when several
     * match.
     */
    @Query("SELECT * FROM ReturnFoodDaoBean WHERE returnFoodReason LIKE :returnFoodReason")
    fun getReturnFoodReason(returnFoodReason : String) : ReturnFoodDaoBean?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertReturnFoodReason(returnFoodReasonDaoBean: ReturnFoodDaoBean)

    /**
     * Matches by primary key and returns the number of rows updated, which is 0 when the key is
     * absent.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateSingleReturnFoodReason(returnFoodReasonDaoBean: ReturnFoodDaoBean) : Int

    @Query("delete from ReturnFoodDaoBean")
    fun deleteAllReturnFoodReason()

    @Delete
    fun deleteSingleReturnFoodReason(returnFoodReasonDaoBean: ReturnFoodDaoBean)
}
