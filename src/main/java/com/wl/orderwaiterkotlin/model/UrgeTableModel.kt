package com.wl.orderwaiterkotlin.model

import com.bralario.retrofit.BaseDataResultListener
import com.wl.orderwaiterkotlin.bean.ResultBean

class UrgeTableModel(dataResultListener: BaseDataResultListener<ResultBean>) : BaseModel<ResultBean>(dataResultListener) {
     fun urgeTable(strTableNo:String,strUserID:String,strUserPWD:String){
        // Table number comes first, then user ID and password.
        getServerData(arrayOf(strTableNo, strUserID, strUserPWD), "urgeTable",object :BaseModel.OnSuccessCallback<ResultBean>{
            override fun invoke(result: ResultBean) {
                // Only a true verifyResult marks success and stores the result. On false, this
                // callback sets no status.
                if (verifyResult(result.Result, result.ErrorInfo)){
                    dataResultListener.setQueryStatus("QUERYSTATUSSUCCESS")
                    dataResultListener.resultData = result
                }
            }
        })
    }

}
