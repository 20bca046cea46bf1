/*
 * Sends a user name and password to the server method startLogin. The LoginBean and a success
 * status reach the listener only when verifyResult accepts its Result flag and Message.
 */
package com.wl.orderwaiterkotlin.model

import com.bralario.retrofit.BaseDataResultListener
import com.wl.orderwaiterkotlin.bean.LoginBean

class LoginModel(dataResultListener: BaseDataResultListener<LoginBean>): BaseModel<LoginBean>(dataResultListener){

    fun startLogin(strUser: String,strPassword : String){
        // The user name goes first and the password second; swapping them changes which value
        // fills each server slot.
        val params = arrayOf(strUser,strPassword)
        getServerData(params,"startLogin", object : OnSuccessCallback<LoginBean> {
            override fun invoke(loginBean: LoginBean) {
                // Data reaches the listener only when verifyResult accepts Result and Message.
                if (verifyResult(loginBean.Result, loginBean.Message)){
                    dataResultListener.setQueryStatus("QUERYSTATUSSUCCESS")
                    dataResultListener.setResultData(loginBean)
                }
            }
        })
    }
}
