package com.wl.orderwaiterkotlin.model

import com.bralario.retrofit.BaseDataResultListener
import com.wl.orderwaiterkotlin.bean.ResultBean

class GetMobilePaymentModeModel(dataResultListener: BaseDataResultListener<ResultBean>): BaseModel<ResultBean>(dataResultListener){

    fun getMobilePaymentMode(mobilePayName : String){
        val params = arrayOf(mobilePayName)
        getServerData(params,"getMobilePaymentMode", object : OnSuccessCallback<ResultBean> {
            override fun invoke(resultBean: ResultBean) {
                // Only a true verifyResult delivers data; this bean uses Result and ErrorInfo
                // rather than the isResult and message fields other beans use.
                if (verifyResult(resultBean.Result, resultBean.ErrorInfo)){
                    dataResultListener.setQueryStatus("QUERYSTATUSSUCCESS")
                    dataResultListener.setResultData(resultBean)
                }
            }
        })
    }
}
