/*
 * Sends the table number, pay method, print flag string and user credentials to the call
 * uploadPayDetail. The PayResultBean's Result flag decides the outcome: success stores the bean,
 * and failure reports its ErrorInfo.
 */
package com.wl.orderwaiterkotlin.model

import com.bralario.retrofit.BaseDataResultListener
import com.wl.orderwaiterkotlin.bean.PayResultBean

class UploadPayDetailModel(dataResultListener: BaseDataResultListener<PayResultBean>) : BaseModel<PayResultBean>(dataResultListener) {
     fun uploadPayDetail(tableNo:String,payMethod:String,strPrintPayBill:String,strUser:String,strPassword:String){
         // The five values go in parameter order, all as plain strings, and none of them is
         // transformed before sending.
         getServerData(arrayOf(tableNo, payMethod, strPrintPayBill, strUser, strPassword),"uploadPayDetail",object :BaseModel.OnSuccessCallback<PayResultBean>{
             override fun invoke(result: PayResultBean) {
                 if (result.Result) {
                     dataResultListener.setQueryStatus("QUERYSTATUSSUCCESS")
                     dataResultListener.resultData = result
                 } else {
                     dataResultListener.setQueryStatus("QUERYSTATUSFAILED")
                     dataResultListener.setErrorMsg(result.ErrorInfo)
                 }
             }
         })
    }

}
