/*
 * Takes what the user confirmed in the member card payment dialog. It stores the selected coupons
 * on the activity and sends the unpaid amount, balance, points and coupon payload to the confirm
 * view model.
 */
package com.wl.orderwaiterkotlin.activity

import com.wl.orderwaiterkotlin.bean.CzCoupon
import com.wl.orderwaiterkotlin.dialog.MemberCardPayDialog

class MemberCouponPaySureListener(private val observer: MemberCouponInfoObserver) :
    MemberCardPayDialog.OnClickSureMembercardCouponPayListener {
    override fun clickSureMembercardCoupon(
        strNotEndPrice: String,
        strBalancePay: String,
        integralPay: String,
        strCouponObj: String,
        selectMemberCouponBeans: ArrayList<CzCoupon>
    ) {
        // Clearing before addAll replaces the list rather than adding to it, so repeated
        // confirmations keep only the latest coupon selection.
        observer.activity.selectMemberCouponDatas.clear()
        observer.activity.selectMemberCouponDatas.addAll(
            selectMemberCouponBeans
        )
        observer.activity.confirmBalanceIntegralCouponViewModel
            .confirmBalanceIntegralCoupon(strNotEndPrice, strBalancePay, integralPay, strCouponObj)
    }
}
