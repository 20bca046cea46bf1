/*
 * Passes the four strings unchanged and in order to ConfirmBalanceIntegralCouponModel. Its
 * MemberBalanceConfirmResultBean answer reaches the screen through the inherited LiveData, and the
 * screen's destruction reaches the model through baseModel.
 */
package com.wl.orderwaiterkotlin.viewmodel

import com.wl.orderwaiterkotlin.bean.MemberBalanceConfirmResultBean
import com.wl.orderwaiterkotlin.model.ConfirmBalanceIntegralCouponModel

class ConfirmBalanceIntegralCouponViewModel : BaseViewModel<MemberBalanceConfirmResultBean>() {
    var confirmBalanceIntegralCouponModel: ConfirmBalanceIntegralCouponModel = ConfirmBalanceIntegralCouponModel(this)

    init {
        baseModel = confirmBalanceIntegralCouponModel
    }

    fun confirmBalanceIntegralCoupon(strNotEndPrice: String, strBalancePay: String, integralPay: String, strCouponObj: String) {
        confirmBalanceIntegralCouponModel.confirmBalanceIntegralCoupon(strNotEndPrice, strBalancePay, integralPay, strCouponObj)
    }
}
