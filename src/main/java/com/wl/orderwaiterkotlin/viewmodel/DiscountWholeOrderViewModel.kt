/*
 * Passes eleven arguments unchanged to DiscountWholeOrderModel and receives a NewOrderBean through
 * the inherited LiveData. All of them are Strings, so the compiler cannot catch two that are
 * swapped in a call; keep the order the model declares.
 */
package com.wl.orderwaiterkotlin.viewmodel

import com.wl.orderwaiterkotlin.bean.NewOrderBean
import com.wl.orderwaiterkotlin.model.DiscountWholeOrderModel

class DiscountWholeOrderViewModel : BaseViewModel<NewOrderBean>() {
    var discountWholeOrderModel: DiscountWholeOrderModel = DiscountWholeOrderModel(this)

    init {
        baseModel = discountWholeOrderModel
    }

    fun discountWholeOrder(strDiscountRate: String, strAfterDiscountPrice: String, strDiscountType: String, strAllDisCountReason: String, strUserID: String, strPassword: String, strAllConsumeMoney: String, strMemberCardNo: String, strTableNo: String, strAccountNo: String, strConsumeDetails: String) {
        discountWholeOrderModel.discountWholeOrder(strDiscountRate, strAfterDiscountPrice, strDiscountType, strAllDisCountReason, strUserID, strPassword, strAllConsumeMoney, strMemberCardNo, strTableNo, strAccountNo, strConsumeDetails)
    }
}
