package com.wl.orderwaiterkotlin.model

import com.bralario.retrofit.BaseDataResultListener
import com.wl.orderwaiterkotlin.bean.UnlockTableResultBean

class UnlockTableModel(dataResultListener: BaseDataResultListener<UnlockTableResultBean>) : BaseModel<UnlockTableResultBean>(dataResultListener) {
     fun unlockTable(strTableNo:String,strAccountNo:String){
         getServerData(arrayOf(strTableNo, strAccountNo), "unlockTable",object :BaseModel.OnSuccessCallback<UnlockTableResultBean>{
             override fun invoke(result: UnlockTableResultBean) {
                 // Here result.data, not an ErrorInfo field, goes to verifyResult with isResult.
                 // On false, this callback sets nothing on the listener.
                 if (verifyResult(result.IsResult, result.Data)) {
                     dataResultListener.setQueryStatus("QUERYSTATUSSUCCESS")
                     dataResultListener.resultData = result
                 }
             }
         })
     }

}
