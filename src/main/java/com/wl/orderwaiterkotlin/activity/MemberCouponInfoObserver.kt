/*
 * Opens the member card payment dialog once the member's coupons have loaded. It passes the member
 * info, the activity's current unpaid amount and the coupon list, and attaches a listener that
 * submits the chosen balance, points and coupons.
 */
package com.wl.orderwaiterkotlin.activity

import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.wl.orderwaiterkotlin.bean.MemberInfoCouponBean
import com.wl.orderwaiterkotlin.dialog.MemberCardPayDialog
import com.wl.orderwaiterkotlin.utils.LogUtils

class MemberCouponInfoObserver(val activity: PayActivity) :
    Observer<MemberInfoCouponBean> {
    override fun onChanged(bean: MemberInfoCouponBean) {
        LogUtils.d("membercouponInfo", Gson().toJson(bean))
        LogUtils.d("membercardpaydialog", "unpayMoney:" + activity.unpayMoney)
        // The !! on memberInfoBean means member info must be loaded before coupon data arrives; if
        // it is null, this throws.
        activity.memberCardPayDialog = MemberCardPayDialog(
            activity,
            activity.memberInfoBean!!, activity.unpayMoney, bean.Data
        )
        activity.memberCardPayDialog?.show()
        activity.memberCardPayDialog?.onClickSureMembercardCouponPayListener = 
            MemberCouponPaySureListener(this)
        
    }
}
