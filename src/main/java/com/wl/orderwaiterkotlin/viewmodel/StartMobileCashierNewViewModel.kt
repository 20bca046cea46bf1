/*
 * Passes a mobile checkout request, typed by ResultBean, to a StartMobileCashierNewModel that init
 * builds with this view model and registers through setBaseModel; the view model adds no logic of
 * its own.
 */
package com.wl.orderwaiterkotlin.viewmodel

import com.wl.orderwaiterkotlin.bean.ResultBean
import com.wl.orderwaiterkotlin.model.StartMobileCashierNewModel

class StartMobileCashierNewViewModel : BaseViewModel<ResultBean>() {
    var startMobileCashierNewModel:StartMobileCashierNewModel
    init {
        startMobileCashierNewModel = StartMobileCashierNewModel(this)
        // Registering happens in init, so the model is set before any public method can run.
        setBaseModel(startMobileCashierNewModel)
    }

    fun startMobileCashierNew( strUser : String,
                               strPassword : String,
                               tableNo : String,
                               payMethod : String,
                               strPrintPayBill : String,
                               strMemberCardNo : String,
                               bNotDiscountFlag : Boolean,
                               bNotIntegralFlag : Boolean,
                               strAllDiscount : String,
                               strAllDisCountReason : String,
                               consumeDetails : String,
                               strMskObj : String,
                               strMemberCzCouponObj : String)
    {
        // All thirteen arguments pass through unchanged and in declaration order; eleven are
        // Strings, so swapping two of them at a call site still compiles and sends the wrong
        // fields.
        startMobileCashierNewModel.startMobileCashierNew(strUser,
                strPassword,
                tableNo,
                payMethod,
                strPrintPayBill,
                strMemberCardNo,
                bNotDiscountFlag,
                bNotIntegralFlag,
                strAllDiscount,
                strAllDisCountReason,
                consumeDetails,
                strMskObj,
                strMemberCzCouponObj)
    }
}
