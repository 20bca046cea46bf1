/*
 * Submits a discount for an entire order. discountWholeOrder packs eleven strings into the
 * argument array in a fixed order, replacing the password with its RSAUtils.getStringToRSAString
 * form, and sends them as the "discountWholeOrder" request. The callback hands IsResult and a
 * message to verifyResult. Only if it is accepted does it publish QUERYSTATUSSUCCESS and the
 * returned NewOrderBean to the listener.
 */
package com.wl.orderwaiterkotlin.model

import android.text.TextUtils
import com.bralario.retrofit.BaseDataResultListener
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.NewOrderBean
import com.wl.orderwaiterkotlin.utils.RSAUtils
import com.wl.orderwaiterkotlin.utils.StringUtils

/**
 * 整单折扣
 */
class DiscountWholeOrderModel(dataResultListener: BaseDataResultListener<NewOrderBean>)
    : BaseModel<NewOrderBean>(dataResultListener) {

    /**
     * Rate, prices and consume details all arrive as strings and are forwarded without parsing or
     * checks, so callers must already format them the way the request expects.
     */
    fun discountWholeOrder(strDiscountRate: String, strAfterDiscountPrice: String,
                           strDiscountType: String, strAllDisCountReason: String, strUserID: String,
                           strPassword: String, strAllConsumeMoney: String, strMemberCardNo: String,
                           strTableNo: String, strAccountNo: String, strConsumeDetails: String) {
        // The array order is the order the values are sent in. Position 6 holds the converted
        // password, not the raw one; reordering these entries would send each value in another's
        // place.
        getServerData(arrayOf(strDiscountRate, strAfterDiscountPrice, strDiscountType,
                strAllDisCountReason, strUserID, RSAUtils.getStringToRSAString(strPassword), strAllConsumeMoney, strMemberCardNo,
                strTableNo, strAccountNo, strConsumeDetails), "discountWholeOrder",
                object : BaseModel.OnSuccessCallback<NewOrderBean>{
                    override fun invoke(model: NewOrderBean) {
                        // A blank server message is replaced with the generic network error string
                        // first, so verifyResult always receives either the server text or that
                        // fallback.
                        if (verifyResult(model.IsResult,if (TextUtils.isEmpty(model.Message))
                                    StringUtils.getString(R.string.string_normal_net_error)
                                else model.Message)) {
                            this@DiscountWholeOrderModel.dataResultListener.queryStatus = "QUERYSTATUSSUCCESS"
                            this@DiscountWholeOrderModel.dataResultListener.resultData = model
                        }
                    }
                })
    }
}
