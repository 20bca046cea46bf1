/*
 * Starts the call named startAliWechatQrcodePay with six string arguments and, through the
 * anonymous OnSuccessCallback, hands a ResultBean to the listener only when verifyResult accepts
 * its Result and ErrorInfo. A success sets the status first and then stores the bean.
 */
package com.wl.orderwaiterkotlin.model

import com.bralario.retrofit.BaseDataResultListener
import com.wl.orderwaiterkotlin.bean.ResultBean

class StartAliWechatQrcodePayModel(dataResultListener: BaseDataResultListener<ResultBean>) : BaseModel<ResultBean>(dataResultListener) {
    fun startAliWechatQrcodePay(PayNum:String,FromPay:String,VerificationCode:String,TableNo:String, UserInfo:String,Moeny:String) {
        // getServerData gets the values only as an unnamed array, so each value is known only by
        // its position. PayNum is first and Moeny is sixth, and reordering the parameters or the
        // array changes what is sent.
        getServerData(
            arrayOf(
                PayNum,
                FromPay,
                VerificationCode,
                TableNo,
                UserInfo,
                Moeny
            ),
            "startAliWechatQrcodePay",
            object : OnSuccessCallback<ResultBean> {
                override fun invoke(result: ResultBean) {
                    // Only a true verifyResult sets a status and stores the result. Otherwise
                    // this callback sets neither.
                    if (verifyResult(result.Result, result.ErrorInfo)) {
                        dataResultListener.setQueryStatus("QUERYSTATUSSUCCESS")
                        dataResultListener.resultData = result
                    }
                }
            })
    }
}
