/*
 * Forwards a discount-eligibility query for a dish to GetFoodDiscountAbleModel. That model
 * receives this view model when it is built, and the same instance is stored as the base class's
 * baseModel.
 */
package com.wl.orderwaiterkotlin.viewmodel

import com.wl.orderwaiterkotlin.bean.CanFoodDiscountBean
import com.wl.orderwaiterkotlin.model.GetFoodDiscountAbleModel

class GetFoodDiscountAbleViewModel: BaseViewModel<CanFoodDiscountBean>() {
    var getFoodDiscountAbleModel: GetFoodDiscountAbleModel = GetFoodDiscountAbleModel(this)

    init {
        // This block must stay below the property, because Kotlin runs initializers and init
        // blocks in textual order.
        baseModel = getFoodDiscountAbleModel
    }

    fun getFoodDiscountAble(strOperateType: String, strDishName: String) {
        getFoodDiscountAbleModel.getFoodDiscountAble(strOperateType, strDishName)
    }
}
