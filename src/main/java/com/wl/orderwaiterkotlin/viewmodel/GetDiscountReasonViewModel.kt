/*
 * Fetches the reasons for one discountType through GetDiscountReasonModel and exposes the
 * DiscountReasonBean answer through the inherited LiveData.
 */
package com.wl.orderwaiterkotlin.viewmodel

import com.wl.orderwaiterkotlin.bean.DiscountReasonBean
import com.wl.orderwaiterkotlin.model.GetDiscountReasonModel

class GetDiscountReasonViewModel : BaseViewModel<DiscountReasonBean>() {
    var getDiscountReasonModel: GetDiscountReasonModel = GetDiscountReasonModel(this)

    init {
        baseModel = getDiscountReasonModel
    }

    fun getDiscountReason(discountType: String) {
        getDiscountReasonModel.getDiscountReason(discountType)
    }
}
