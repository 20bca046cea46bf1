/*
 * Sends single-dish discounts for confirmation: strDishDiscount carries the
 * SingleFoodDiscountRowBean rows as text and is passed, with the other seven arguments, unchanged
 * to the model. The answer is a NewOrderBean, the same type the whole-order discount returns.
 */
package com.wl.orderwaiterkotlin.viewmodel

import com.wl.orderwaiterkotlin.bean.NewOrderBean
import com.wl.orderwaiterkotlin.model.ConfirmSingleFoodDiscountNewModel

class ConfirmSingleFoodDiscountNewViewModel : BaseViewModel<NewOrderBean>() {
    var confirmSingleFoodDiscountNewModel: ConfirmSingleFoodDiscountNewModel = ConfirmSingleFoodDiscountNewModel(this)

    init {
        baseModel = confirmSingleFoodDiscountNewModel
    }

    fun confirmSingleFoodDiscountNew(strConsumeDetails: String, strDishDiscount: String, strUserID: String, strPassword: String, strAccountNo: String, strMemberCardNo: String, bNotDiscountFlag: Boolean, strAllDiscount: String) {
        confirmSingleFoodDiscountNewModel.confirmSingleFoodDiscountNew(strConsumeDetails, strDishDiscount, strUserID, strPassword, strAccountNo, strMemberCardNo, bNotDiscountFlag, strAllDiscount)
    }
}
