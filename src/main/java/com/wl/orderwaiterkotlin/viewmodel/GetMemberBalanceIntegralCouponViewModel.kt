/*
 * Forwards a member query by card number and shop number to GetMemberBalanceIntegralCouponModel.
 * The model is built with this view model and registered as baseModel in init.
 */
package com.wl.orderwaiterkotlin.viewmodel

import com.wl.orderwaiterkotlin.bean.MemberInfoCouponBean
import com.wl.orderwaiterkotlin.model.GetMemberBalanceIntegralCouponModel

class GetMemberBalanceIntegralCouponViewModel: BaseViewModel<MemberInfoCouponBean>() {
    var getMemberBalanceIntegralCouponModel: GetMemberBalanceIntegralCouponModel = GetMemberBalanceIntegralCouponModel(this)

    init {
        // If the var property is reassigned later, baseModel still points at this first instance.
        baseModel = getMemberBalanceIntegralCouponModel
    }

    fun getMemberBalanceIntegralCoupon(strMemberCardNo: String, shopNo: String) {
        getMemberBalanceIntegralCouponModel.getMemberBalanceIntegralCoupon(strMemberCardNo, shopNo)
    }
}
