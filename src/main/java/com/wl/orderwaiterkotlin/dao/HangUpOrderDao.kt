/*
 * Stores orders that are hung up against a table, keyed by tableNumberId. Rows can be listed,
 * filtered by table, moved from one table id to another, added or replaced, and deleted.
 */
package com.wl.orderwaiterkotlin.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.wl.orderwaiterkotlin.bean.HangUpOrderBean

@Dao
interface HangUpOrderDao {
    @Query("SELECT * FROM HangUpOrderBean")
    fun getAllHangUpFoodBean(): List<HangUpOrderBean>

    /**
     * Moves every hung-up row of exactly the old table id to the new one. Returns the number of
     * rows moved.
     */
    @Query("update HangUpOrderBean set tableNumberId = :newTableNumberId where tableNumberId = :oldTableNumberId")
    fun updateHangUpSingleTableNumberId(oldTableNumberId : String,newTableNumberId : String) : Int

    /**
     * Matches the table id exactly and returns an empty list when the table has nothing hung up.
     */
    @Query("SELECT * FROM HangUpOrderBean WHERE tableNumberId = :tableNumberId")
    fun getTableIdHangUpFoodBean(tableNumberId : String): List<HangUpOrderBean>

    /**
     * A row that clashes on the primary key or a unique constraint is replaced, not rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertHangUpFoodBean(hangUpOrderBean: HangUpOrderBean)

    @Query("delete from HangUpOrderBean")
    fun deleteAllHangUpFoodBean()

    /**
     * The row to delete is found by its primary key.
     */
    @Delete
    fun deleteHangUpSingleOrder(hangUpOrderBean: HangUpOrderBean)
}
