/*
 * Sends one food object string to the server method returnFood. It sets a success status and the
 * result bean when Result is true, and otherwise sets a failed status and the server's ErrorInfo
 * as errorMsg.
 */
package com.wl.orderwaiterkotlin.model

import com.bralario.retrofit.BaseDataResultListener
import com.wl.orderwaiterkotlin.bean.ReturnFoodResultBean

class ReturnFoodModel(dataResultListener: BaseDataResultListener<ReturnFoodResultBean>): BaseModel<ReturnFoodResultBean>(dataResultListener){

    fun returnFood(foodObjectString: String){
        val params = arrayOf(foodObjectString)
        getServerData(params,"returnFood", object : OnSuccessCallback<ReturnFoodResultBean> {
            override fun invoke(resultBean: ReturnFoodResultBean) {
                // This checks the raw Result flag without verifyResult, so ErrorInfo reaches the
                // listener unchanged.
                if (resultBean.Result){
                    dataResultListener.setQueryStatus("QUERYSTATUSSUCCESS")
                    dataResultListener.setResultData(resultBean)
                }else{
                    dataResultListener.setQueryStatus("QUERYSTATUSFAILED")
                    dataResultListener.errorMsg = resultBean.ErrorInfo
                }
            }
        })
    }
}
