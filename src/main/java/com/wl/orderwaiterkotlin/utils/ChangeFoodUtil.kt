/*
 * Applies one change for a single dish to the stored order through FoodBeanDao: add one, delete it
 * outright, or take one away. It keeps the caller's dishNumberUpload counter in step. A copy of
 * the dish always goes to insertFoodBean first, so each branch then works on the stored row by
 * DishID.
 */
package com.wl.orderwaiterkotlin.utils

import com.wl.orderwaiterkotlin.bean.DishBasic
import com.wl.orderwaiterkotlin.dao.FoodBeanDao

/**
 * 单个菜品点单 减少/增加
 */
object ChangeFoodUtil {
    fun changeFoodNumber(
        foodBeanDao: FoodBeanDao,
        selectFoodBean: DishBasic,
        isAdd: Boolean,
        isDelete: Boolean
    ) {
        var foodBeanCopy = selectFoodBean.copy()
        foodBeanDao.insertFoodBean(foodBeanCopy)
        if (isAdd) {
            foodBeanDao.updateSingleFoodNumberPlusOne(foodBeanCopy.DishID)
            selectFoodBean.dishNumberUpload += 1
        } else if (isDelete) {
            foodBeanDao.deleteSingleFood(foodBeanCopy)
        }else{
            foodBeanDao.updateSingleFoodNumberMinusOne(foodBeanCopy.DishID)
            // dishNumberUpload is kept from going below zero even when the stored count is already
            // lower.
            if(selectFoodBean.dishNumberUpload>0){
                selectFoodBean.dishNumberUpload--
            }
            // The stored count is compared as a Double; only an exact 0.0 removes the row.
            if (foodBeanDao.getSingleFoodNumber(foodBeanCopy.DishID) == 0.0) {
                foodBeanDao.deleteSingleFood(foodBeanCopy)
            }
        }
    }
}
