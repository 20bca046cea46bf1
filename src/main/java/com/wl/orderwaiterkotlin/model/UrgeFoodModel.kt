/*
 * Sends the table number, food infos and user credentials to the call urgeFood. The
 * UrgeFoodResultBean's Result flag picks success, which stores the bean, or failure, which passes
 * its ErrorInfo to the listener.
 */
package com.wl.orderwaiterkotlin.model

import com.bralario.retrofit.BaseDataResultListener
import com.wl.orderwaiterkotlin.bean.UrgeFoodResultBean

class UrgeFoodModel(dataResultListener: BaseDataResultListener<UrgeFoodResultBean>) : BaseModel<UrgeFoodResultBean>(dataResultListener) {
     fun urgeFood(tableNumber:String,foodInfos:String,userName:String,password:String){
         getServerData(arrayOf(tableNumber, foodInfos, userName, password), "urgeFood",object :BaseModel.OnSuccessCallback<UrgeFoodResultBean>{
             override fun invoke(result: UrgeFoodResultBean) {
                 // Both branches set a status, so the listener always gets either the success or
                 // the failed status once this callback runs.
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
