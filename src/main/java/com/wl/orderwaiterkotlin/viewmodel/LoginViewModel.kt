/*
 * Forwards a login with user name and password to LoginModel, which is built with this view model
 * and also held as baseModel.
 */
package com.wl.orderwaiterkotlin.viewmodel

import com.wl.orderwaiterkotlin.bean.LoginBean
import com.wl.orderwaiterkotlin.model.LoginModel

class LoginViewModel: BaseViewModel<LoginBean>() {
    var loginModel: LoginModel = LoginModel(this)

    init {
        baseModel = loginModel
    }

    /**
     * Both strings pass through unchanged, and nothing here checks them for being empty.
     */
    fun startLogin(strUser: String, strPassword: String) {
        loginModel.startLogin(strUser, strPassword)
    }
}
