/*
 * Requests the CombineSetmealFoodBean for one groupDishID through its model, which is registered
 * as baseModel so the screen's destruction reaches its onDestroy.
 */
package com.wl.orderwaiterkotlin.viewmodel

import com.wl.orderwaiterkotlin.bean.CombineSetmealFoodBean
import com.wl.orderwaiterkotlin.model.CombineSetMealFoodModel

class CombineSetMealFoodViewModel : BaseViewModel<CombineSetmealFoodBean>() {
    var combineSetMealFoodModel: CombineSetMealFoodModel = CombineSetMealFoodModel(this)

    init {
        baseModel = combineSetMealFoodModel
    }

    fun getCombineSetMealFood(groupDishID: String) {
        combineSetMealFoodModel.getCombineSetMealFood(groupDishID)
    }
}
