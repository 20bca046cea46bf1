/*
 * Changes a user's login password through getServerData's changeLoginPassword call and maps the
 * response's Result flag to the listener: true reports success with the bean, false reports
 * failure with its ErrorInfo.
 */
package com.wl.orderwaiterkotlin.model

import com.bralario.retrofit.BaseDataResultListener
import com.wl.orderwaiterkotlin.bean.ChangeLoginPasswordBean

/**
 * 修改登录密码
 */
class ChangePasswordModel(dataResultListener: BaseDataResultListener<ChangeLoginPasswordBean>) : BaseModel<ChangeLoginPasswordBean>(dataResultListener) {

    fun changeLoginPassword(strUserID: String, strOldPWD: String, strNewPWD: String) {

        val onSuccessCallback = object : OnSuccessCallback<ChangeLoginPasswordBean> { //传递匿名类
            override fun invoke(t: ChangeLoginPasswordBean) {
                if (t.Result) {
                    dataResultListener.setQueryStatus("QUERYSTATUSSUCCESS")
                    dataResultListener.setResultData(t)
                } else {
                    dataResultListener.setQueryStatus("QUERYSTATUSFAILED")
                    dataResultListener.setErrorMsg(t.ErrorInfo)
                }
            }
        }
        // Argument order must match the service method's parameters that follow the shared ones.
        this.getServerData(arrayOf(strUserID, strOldPWD, strNewPWD), "changeLoginPassword", onSuccessCallback)

    }

}
