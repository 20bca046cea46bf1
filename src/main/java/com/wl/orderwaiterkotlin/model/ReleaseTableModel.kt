/*
 * Sends a table number, user ID and password to the server method releaseTable. It delivers the
 * ReleaseTableResultBean with a success status only when verifyResult accepts its Result flag and
 * ErrorInfo.
 */
package com.wl.orderwaiterkotlin.model

import com.bralario.retrofit.BaseDataResultListener
import com.wl.orderwaiterkotlin.bean.ReleaseTableResultBean

class ReleaseTableModel(dataResultListener: BaseDataResultListener<ReleaseTableResultBean>): BaseModel<ReleaseTableResultBean>(dataResultListener){

    fun releaseTable(strTableNo: String,strUserID : String, strUserPWD : String){
        // The array order is table number, user ID, then password, matching the arguments.
        val params = arrayOf(strTableNo,strUserID, strUserPWD)
        getServerData(params,"releaseTable", object : OnSuccessCallback<ReleaseTableResultBean> {
            override fun invoke(resultBean: ReleaseTableResultBean) {
                // A false verifyResult leaves status and data untouched here.
                if (verifyResult(resultBean.Result, resultBean.ErrorInfo)){
                    dataResultListener.setQueryStatus("QUERYSTATUSSUCCESS")
                    dataResultListener.setResultData(resultBean)
                }
            }
        })
    }
}
