package com.wl.orderwaiterkotlin.model

import com.bralario.retrofit.BaseDataResultListener
import com.wl.orderwaiterkotlin.bean.LoginBean

class LoginOutModel(dataResultListener: BaseDataResultListener<LoginBean>): BaseModel<LoginBean>(dataResultListener){

    fun loginOut(strUserID: String){
        val params = arrayOf(strUserID)
        getServerData(params,"loginOut", object : OnSuccessCallback<LoginBean> {
            override fun invoke(loginBean: LoginBean) {
                // Status and LoginBean are set only when verifyResult accepts Result and Message;
                // otherwise this callback sets nothing.
                if (verifyResult(loginBean.Result, loginBean.Message)){
                    dataResultListener.setQueryStatus("QUERYSTATUSSUCCESS")
                    dataResultListener.setResultData(loginBean)
                }
            }
        })
    }
}
