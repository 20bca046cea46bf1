/*
 * Defines the app's one Room database over five entity tables and hands out one shared instance of
 * it. Each abstract accessor returns the DAO implementation that Room generates. Callers go
 * through getDatabase, which builds the database at most once and then reuses it. Because
 * main-thread queries are allowed, the plain blocking DAO methods can be called from UI code.
 */
package com.wl.orderwaiterkotlin.dao

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.wl.orderwaiterkotlin.bean.DishBasic
import com.wl.orderwaiterkotlin.bean.GroupComposeDishInfo
import com.wl.orderwaiterkotlin.bean.HangUpOrderBean
import com.wl.orderwaiterkotlin.bean.ReturnFoodDaoBean
import com.wl.orderwaiterkotlin.bean.TasteDaoBean

@Database(entities = [
    DishBasic::class,
    HangUpOrderBean::class,
    ReturnFoodDaoBean::class,
    TasteDaoBean::class,
    GroupComposeDishInfo::class
], version = 1, exportSchema = false)
abstract class AppDataBase : RoomDatabase() {
    abstract fun foodBeanDao(): FoodBeanDao
    abstract fun hangUpBeanDao(): HangUpOrderDao
    abstract fun returnFoodReasonBeanDao(): ReturnFoodReasonBeanDao
    abstract fun tasteBeanDao(): TasteBeanDao
    abstract fun setupMealBeanDao(): SetupMealBeanDao
    companion object {
        @Volatile
        private var INSTANCE: AppDataBase? = null

        fun getDatabase(context: Context): AppDataBase {
            return INSTANCE ?: synchronized(this) {
                // Another thread may have built it while this one waited for the lock.
                INSTANCE?.let { return it }
                // The application context is used so that the long-lived singleton never holds a
                // reference to an Activity.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDataBase::class.java,
                    "app_database"
                ).fallbackToDestructiveMigration()
                .allowMainThreadQueries()

                .build()
                // fallbackToDestructiveMigration()方法能够确保数据升级不兼容的时数据库会被重新创建
                INSTANCE = instance
                instance
            }
        }
    }
}
