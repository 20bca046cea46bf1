/*
 * Sends the device type, time string and order object to the call startOrder. The returned
 * OrderResultBean's Result flag then picks the outcome: on success the listener stores the bean,
 * and on failure it gets the bean's ErrorInfo as the message.
 */
package com.wl.orderwaiterkotlin.model

import com.bralario.retrofit.BaseDataResultListener
import com.wl.orderwaiterkotlin.bean.OrderResultBean

class StartOrderModel(dataResultListener: BaseDataResultListener<OrderResultBean>) : BaseModel<OrderResultBean>(dataResultListener) {
     fun startOrder(strDeviceType:String,timeStr:String,strObject:String){
         // A fourth, empty string follows the three parameters, so the array always has four
         // entries.
         getServerData(arrayOf(strDeviceType, timeStr, strObject,""),"startOrder",object :BaseModel.OnSuccessCallback<OrderResultBean>{
             override fun invoke(result: OrderResultBean) {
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
