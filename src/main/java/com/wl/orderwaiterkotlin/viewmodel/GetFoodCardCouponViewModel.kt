/*
 * Looks up strTicketNo under strOrgNo through GetFoodCardCouponModel; the FoodCardBean answer
 * arrives in the inherited LiveData.
 */
package com.wl.orderwaiterkotlin.viewmodel

import com.wl.orderwaiterkotlin.bean.FoodCardBean
import com.wl.orderwaiterkotlin.model.GetFoodCardCouponModel

class GetFoodCardCouponViewModel : BaseViewModel<FoodCardBean>() {
    var getFoodCardCouponModel: GetFoodCardCouponModel = GetFoodCardCouponModel(this)

    init {
        baseModel = getFoodCardCouponModel
    }

    fun getFoodCardCoupon(strOrgNo: String, strTicketNo: String) {
        getFoodCardCouponModel.getFoodCardCoupon(strOrgNo, strTicketNo)
    }
}
