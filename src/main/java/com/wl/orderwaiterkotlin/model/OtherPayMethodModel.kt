/*
 * Fetches other payment types from the server method getOtherPayMethod with no caller arguments. A
 * reply whose size is above zero goes to the listener as success; an empty one sets a failed
 * status and a payment-type error string from resources.
 */
package com.wl.orderwaiterkotlin.model

import com.bralario.retrofit.BaseDataResultListener
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.OtherPayTypeBean
import com.wl.orderwaiterkotlin.utils.AppConstants
import com.wl.orderwaiterkotlin.utils.StringUtils

class OtherPayMethodModel(dataResultListener: BaseDataResultListener<OtherPayTypeBean>): BaseModel<OtherPayTypeBean>(dataResultListener){

    fun getOtherPayMethod(){
        val params = arrayOf(AppConstants.NO_PARAMS)
        getServerData(params,"getOtherPayMethod", object : OnSuccessCallback<OtherPayTypeBean> {
            override fun invoke(otherPayTypeBean: OtherPayTypeBean) {
                // The check is on size rather than verifyResult, so any non-empty OtherPayTypeBean
                // counts as success.
                if (otherPayTypeBean.size>0){
                    dataResultListener.setQueryStatus("QUERYSTATUSSUCCESS")
                    dataResultListener.setResultData(otherPayTypeBean)
                }else{
                    dataResultListener.setQueryStatus("QUERYSTATUSFAILED")
                    // This errorMsg is set after the failed status, and no data is delivered on
                    // this path.
                    dataResultListener.errorMsg = StringUtils.getString(R.string.string_get_other_paytype_error)
                }
            }
        })
    }
}
