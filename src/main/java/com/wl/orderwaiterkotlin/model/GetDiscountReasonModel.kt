/*
 * Retrieves the discount reasons for one discount type. It sends discountType as the single
 * argument of "getDiscountReason" and publishes the DiscountReasonBean only when verifyResult
 * accepts IsResult and Message.
 */
package com.wl.orderwaiterkotlin.model

import com.bralario.retrofit.BaseDataResultListener
import com.wl.orderwaiterkotlin.bean.DiscountReasonBean

/**
 * 获取折扣原因
 */
class GetDiscountReasonModel(dataResultListener: BaseDataResultListener<DiscountReasonBean>)
    : BaseModel<DiscountReasonBean>(dataResultListener) {
    /**
     * discountType is forwarded unchanged and is not checked here.
     */
    fun getDiscountReason(discountType: String) {
        getServerData(arrayOf(discountType), "getDiscountReason", object : BaseModel.OnSuccessCallback<DiscountReasonBean> {
            override fun invoke(model: DiscountReasonBean) {
                // On rejection verifyResult gets the server message, and this callback sets no
                // status itself.
                if (verifyResult(model.IsResult, model.Message)) {
                    this@GetDiscountReasonModel.dataResultListener.queryStatus = "QUERYSTATUSSUCCESS"
                    this@GetDiscountReasonModel.dataResultListener.resultData = model
                }
            }

        })
    }

}
