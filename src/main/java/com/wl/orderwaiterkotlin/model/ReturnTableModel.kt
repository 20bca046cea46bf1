/*
 * Sends a table ID, return reason, user name and password to the server method returnTable. A true
 * Result flag delivers the ReturnTableResultBean as success; false sets a failed status and copies
 * ErrorInfo into errorMsg.
 */
package com.wl.orderwaiterkotlin.model

import com.bralario.retrofit.BaseDataResultListener
import com.wl.orderwaiterkotlin.bean.ReturnTableResultBean

class ReturnTableModel(dataResultListener: BaseDataResultListener<ReturnTableResultBean>): BaseModel<ReturnTableResultBean>(dataResultListener){

    fun returnTable(tableId : String, returnReason : String, userName : String, password : String){
        // Values go in the order table ID, reason, user name, password.
        val params = arrayOf(tableId,returnReason,userName,password)
        getServerData(params,"returnTable", object : OnSuccessCallback<ReturnTableResultBean> {
            override fun invoke(resultBean: ReturnTableResultBean) {
                if (resultBean.Result){
                    dataResultListener.setQueryStatus("QUERYSTATUSSUCCESS")
                    dataResultListener.setResultData(resultBean)
                }else{
                    dataResultListener.setQueryStatus("QUERYSTATUSFAILED")
                    // The listener's error text is exactly what the server put in ErrorInfo, with
                    // no resource-string fallback.
                    dataResultListener.errorMsg = resultBean.ErrorInfo
                }
            }
        })
    }
}
