/*
 * Forwards a logout for a user ID to LoginOutModel, which is built with this view model and set as
 * baseModel.
 */
package com.wl.orderwaiterkotlin.viewmodel

import com.wl.orderwaiterkotlin.bean.LoginBean
import com.wl.orderwaiterkotlin.model.LoginOutModel

class LoginOutViewModel: BaseViewModel<LoginBean>() {
    var loginOutModel: LoginOutModel = LoginOutModel(this)


    init {
        baseModel = loginOutModel
    }

    fun loginOut(strUserID: String) {
        loginOutModel.loginOut(strUserID)
    }
}
