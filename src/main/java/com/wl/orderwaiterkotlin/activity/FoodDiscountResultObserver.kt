/*
 * Handles a dish discount result. It refreshes the pay screen from the returned order, marks that
 * a dish discount now exists, and shows a message naming the dish.
 */
package com.wl.orderwaiterkotlin.activity

import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.NewOrderBean
import com.wl.orderwaiterkotlin.utils.LogUtils
import com.wl.orderwaiterkotlin.utils.StringUtils

class FoodDiscountResultObserver(val activity: PayActivity) : Observer<NewOrderBean> {
    override fun onChanged(bean: NewOrderBean) {
        LogUtils.d("foodDiscountResult", Gson().toJson(bean))
        activity.setOrderBeanDataView(bean.Data)
        activity.hasSingleFoodDiscount = true
        // If clickDiscountFoodBean is null, the nullable String plus in Kotlin writes the text
        // null at the start of the message.
        activity.showNormalMessage(
            activity.clickDiscountFoodBean?.DishName
                    + StringUtils.getString(R.string.string_discount_food_success), false
        )
        // Attached after showNormalMessage, so confirming that message closes the dish discount
        // dialog.
        activity.normalMsgDialog?.onClickSureListener = 
            FoodDiscountResultSureListener(this)
        
    }
}
