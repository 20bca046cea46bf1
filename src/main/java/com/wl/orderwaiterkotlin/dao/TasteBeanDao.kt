/*
 * Holds the taste options in the TasteDaoBean table. Rows are looked up by their content text and
 * can be inserted, updated or deleted.
 */
package com.wl.orderwaiterkotlin.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.wl.orderwaiterkotlin.bean.TasteDaoBean

@Dao
interface TasteBeanDao {
    @Query("SELECT * FROM TasteDaoBean")
    fun getAllTaste(): List<TasteDaoBean>

    /**
     * Uses LIKE on tasteContent and returns null when no taste matches.
     */
    @Query("SELECT * FROM TasteDaoBean WHERE tasteContent LIKE :tasteContent")
    fun getTaste(tasteContent : String) : TasteDaoBean?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTaste(tasteDaoBean: TasteDaoBean)

    /**
     * Matches by primary key and returns the count of rows updated.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateSingleTaste(tasteDaoBean: TasteDaoBean) : Int

    @Query("delete from TasteDaoBean")
    fun deleteAllTaste()

    @Delete
    fun deleteSingleTaste(tasteDaoBean: TasteDaoBean)
}
