/*
 * Handles a whole-order discount result. It refreshes the pay screen from the returned order data
 * and shows a success message that ends with the new AllMoney total.
 */
package com.wl.orderwaiterkotlin.activity

import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.NewOrderBean
import com.wl.orderwaiterkotlin.utils.LogUtils
import com.wl.orderwaiterkotlin.utils.StringUtils

class DiscountResultObserver(val activity: PayActivity) : Observer<NewOrderBean> {
    override fun onChanged(bean: NewOrderBean) {
        LogUtils.d("discountResult",
            "responseBody:" + Gson().toJson(bean) + "discountReason:" + activity.discountReason + "--discountRate:" + activity.discountrate)
        activity.setOrderBeanDataView(bean.Data)
        activity.showNormalMessage(StringUtils.getString(R.string.string_discount_success) + bean.Data.AllMoney,
            false)
        // Attached after showNormalMessage, so it lands on whatever dialog normalMsgDialog holds
        // after that call. If that field is null, nothing is attached.
        activity.normalMsgDialog?.onClickSureListener = 
            DiscountResultSureListener(this)
        
    }
}
