/*
 * Takes a submitted whole-order discount, records its rate or price and its reason on the
 * activity, then passes every field unchanged to the whole-order discount view model.
 */
package com.wl.orderwaiterkotlin.activity

import com.wl.orderwaiterkotlin.dialog.DiscountOrderDialog
import com.wl.orderwaiterkotlin.utils.AppConstants

class DiscountOrderListener(private val observer: DiscountTypeObserver) :
    DiscountOrderDialog.OnClickOrderDiscountListener {
    override fun discountWholeOrder(
        strDiscountRate: String,
        strAfterDiscountPrice: String,
        strDiscountType: String,
        strAllDisCountReason: String,
        strUserID: String,
        strPassword: String,
        strAllConsumeMoney: String,
        strMemberCardNo: String,
        strTableNo: String,
        strAccountNo: String,
        strConsumeDetails: String
    ) {
        // The activity keeps one discountrate field for both modes. It holds the rate when the
        // type is DISCOUNT_TYPE_RATE, and the after-discount price otherwise. DiscountFoodListener
        // later sends this field, so it carries whichever value fits the chosen type.
        if (strDiscountType == AppConstants.DISCOUNT_TYPE_RATE) {
            observer.activity.discountrate = strDiscountRate

        } else {
            observer.activity.discountrate = strAfterDiscountPrice
        }

        // Reason and rate are stored before the request, so DiscountResultObserver can log them
        // when the result arrives.
        observer.activity.discountReason = strAllDisCountReason
        observer.activity.discountWholeOrderViewModel
            .discountWholeOrder(
                strDiscountRate,
                strAfterDiscountPrice,
                strDiscountType,
                strAllDisCountReason,
                strUserID,
                strPassword,
                strAllConsumeMoney,
                strMemberCardNo,
                strTableNo,
                strAccountNo,
                strConsumeDetails
            )
    }
}
