package com.wl.orderwaiterkotlin.model

import com.bralario.retrofit.BaseDataResultListener
import com.wl.orderwaiterkotlin.bean.PrintOrderResultBean

class PrintOrderModel(dataResultListener: BaseDataResultListener<PrintOrderResultBean>): BaseModel<PrintOrderResultBean>(dataResultListener){

    fun printOrder(tableId : String){
        val params = arrayOf(tableId)
        getServerData(params,"printOrder", object : OnSuccessCallback<PrintOrderResultBean> {
            override fun invoke(printResultBean: PrintOrderResultBean) {
                // Success depends only on the result flag, not verifyResult; on failure the
                // failed status is set and errorMsg takes errorInfo unchanged.
                if (printResultBean.Result){
                    dataResultListener.setQueryStatus("QUERYSTATUSSUCCESS")
                    dataResultListener.setResultData(printResultBean)
                }else{
                    dataResultListener.setQueryStatus("QUERYSTATUSFAILED")
                    dataResultListener.errorMsg = printResultBean.ErrorInfo
                }
            }
        })
    }
}
