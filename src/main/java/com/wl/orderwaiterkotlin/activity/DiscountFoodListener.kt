/*
 * Forwards a dish discount picked in the dish discount dialog to the activity's confirm view
 * model. The chosen row and the table's account model are sent as JSON, along with the saved login
 * name and password, the account number, the member card number and the activity's discount flag
 * and rate.
 */
package com.wl.orderwaiterkotlin.activity

import com.google.gson.Gson
import com.wl.orderwaiterkotlin.bean.SingleFoodDiscountRowBean
import com.wl.orderwaiterkotlin.dialog.DiscountFoodDialog
import com.wl.orderwaiterkotlin.utils.LogUtils
import com.wl.orderwaiterkotlin.utils.SaveUtils

class DiscountFoodListener(private val observer: DiscountTypeObserver) :
    DiscountFoodDialog.OnClickDiscountFoodListener {
    override fun clickDiscountFood(singleFoodDiscountRowBean: SingleFoodDiscountRowBean) {
        LogUtils.d("onclickDiscountFood", Gson().toJson(singleFoodDiscountRowBean))
        // Missing table order or member data become empty strings here, so the request is still
        // sent instead of stopping.
        observer.activity.confirmSingleFoodDiscountNewViewModel
            .confirmSingleFoodDiscountNew(
                Gson().toJson(observer.activity.tableOrderBean?.AccountTableModel ?: ""),
                Gson().toJson(singleFoodDiscountRowBean),
                SaveUtils.getLoginUserName().toString(),
                SaveUtils.getLoginPassword().toString(),
                observer.activity.tableOrderBean?.AccountNo ?: "",
                observer.activity.memberInfoBean?.data?.memberCardNo ?: "",
                observer.activity.isNotDiscount,
                observer.activity.discountrate
            )
    }
}
