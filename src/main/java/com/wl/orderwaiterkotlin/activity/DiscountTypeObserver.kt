/*
 * Reacts to loaded discount reasons by building either the whole-order or the dish discount
 * dialog, picked by the activity's discountReasonType. If payment methods are already selected, a
 * warning dialog comes first; its confirm listener clears the payments and then opens the discount
 * dialog. Otherwise the discount dialog opens at once. Each listener is handed this observer,
 * which it uses to reach the activity's view models and shared fields.
 */
package com.wl.orderwaiterkotlin.activity

import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.DiscountReasonBean
import com.wl.orderwaiterkotlin.dialog.DiscountFoodDialog
import com.wl.orderwaiterkotlin.dialog.DiscountOrderDialog
import com.wl.orderwaiterkotlin.dialog.NormalMsgDialog
import com.wl.orderwaiterkotlin.utils.LogUtils
import com.wl.orderwaiterkotlin.utils.StringUtils

class DiscountTypeObserver(val activity: PayActivity) :
    Observer<DiscountReasonBean> {
    override fun onChanged(bean: DiscountReasonBean) {
        LogUtils.d(
            "discountTypeBeanObserver",
            activity.discountReasonType + "--" + Gson().toJson(bean)
        )
        // Any other discountReasonType does nothing. The whole-order branch also does nothing
        // without originalTableOrderBean, and the dish branch does nothing without
        // clickDiscountFoodBean.
        if (activity.discountReasonType == activity.DISCOUNT_TYPE_TOTAL_ORDER) {
            if (activity.originalTableOrderBean != null) {
                activity.discountOrderDialog = DiscountOrderDialog(
                    activity,
                    bean,
                    activity.memberInfoBean,
                    activity.originalTableOrderBean!!,
                    activity.tableBean
                )
                // A non-empty selectPayMethods list means the discount would undo chosen payments.
                // So the discount dialog is held back until the user agrees to clear them.
                if (activity.selectPayMethods.size > 0) {
                    val string =
                        StringUtils.getString(R.string.string_order_discount_will_clear_all_select_paymethods)
                    activity.normalMsgDialog = NormalMsgDialog(activity, string, false, true)
                    activity.normalMsgDialog?.show()
                    activity.normalMsgDialog
                        ?.onClickSureListener = DiscountTypeOrderSureListener(this)
                } else {
                    activity.discountOrderDialog
                        ?.show()
                }
                // Set on both paths, and before any click can happen. The submit handler is
                // therefore in place whether the dialog opened at once or will open after the
                // warning.
                activity.discountOrderDialog
                    ?.onClickOrderDiscountListener = DiscountOrderListener(this)
            }
        } else if (activity.discountReasonType == activity.DISCOUNT_TYPE_SINGLE_FOOD) {
            if (activity.clickDiscountFoodBean != null) {
                // Unlike the order dialog, this one gets only bean.Data plus the row number of the
                // clicked dish.
                activity.discountFoodDialog = DiscountFoodDialog(
                    activity, activity.clickDiscountFoodBean!!, bean.Data,
                    activity.clickFoodDiscountRowNumber
                )
                if (activity.selectPayMethods.size > 0) {
                    activity.normalMsgDialog = NormalMsgDialog(
                        activity,
                        StringUtils.getString(R.string.string_singlefood_discount_will_clear_all_select_paymethods),
                        false,
                        true
                    )
                    activity.normalMsgDialog?.show()
                    activity.normalMsgDialog
                        ?.onClickSureListener = DiscountTypeFoodSureListener(this)
                } else {
                    activity.discountFoodDialog
                        ?.show()
                }
                // Wired the same way as the order dialog, so dish submissions go to
                // DiscountFoodListener on either path.
                activity.discountFoodDialog
                    ?.setOnClickDiscountFoodListener(DiscountFoodListener(this))
            }
        }
    }
}
