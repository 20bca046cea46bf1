/*
 * Forwards an order information request to GetOrderInfoNewModel, which is built with this view
 * model and registered as baseModel in init.
 */
package com.wl.orderwaiterkotlin.viewmodel

import com.wl.orderwaiterkotlin.bean.NewOrderBean
import com.wl.orderwaiterkotlin.model.GetOrderInfoNewModel

class GetOrderInfoNewViewModel: BaseViewModel<NewOrderBean>() {
    var getOrderInfoNewModel: GetOrderInfoNewModel = GetOrderInfoNewModel(this)

    init {
        baseModel = getOrderInfoNewModel
    }

    /**
     * All five strings, including the discount flag, are passed on in the same order without
     * checks, so the argument order must match the model's signature.
     */
    fun getOrderInfoNew(strTableNo: String, strMemberCardNo: String
                        , bNotDiscountFlag: String, strUserName: String, strConsumeDetails: String) {
        getOrderInfoNewModel.getOrderInfoNew(strTableNo, strMemberCardNo, bNotDiscountFlag, strUserName, strConsumeDetails)
    }
}
