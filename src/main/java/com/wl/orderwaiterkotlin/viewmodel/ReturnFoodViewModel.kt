/*
 * Forwards a return-food request, given as one prebuilt string, to ReturnFoodModel. The model is
 * created with this view model and held as baseModel.
 */
package com.wl.orderwaiterkotlin.viewmodel

import com.wl.orderwaiterkotlin.bean.ReturnFoodResultBean
import com.wl.orderwaiterkotlin.model.ReturnFoodModel

class ReturnFoodViewModel: BaseViewModel<ReturnFoodResultBean>() {
    var returnFoodModel: ReturnFoodModel = ReturnFoodModel(this)

    init {
        baseModel = returnFoodModel
    }

    fun returnFood(foodObjectString: String) {
        returnFoodModel.returnFood(foodObjectString)
    }
}
