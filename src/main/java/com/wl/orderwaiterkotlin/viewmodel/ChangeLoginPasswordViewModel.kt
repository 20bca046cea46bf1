/*
 * Forwards a password change for strUserID to ChangePasswordModel, which is registered as
 * baseModel so destroy reaches it; the ChangeLoginPasswordBean answer arrives in the inherited
 * LiveData.
 */
package com.wl.orderwaiterkotlin.viewmodel

import com.wl.orderwaiterkotlin.bean.ChangeLoginPasswordBean
import com.wl.orderwaiterkotlin.model.ChangePasswordModel

class ChangeLoginPasswordViewModel : BaseViewModel<ChangeLoginPasswordBean>() {
    var changePasswordModel: ChangePasswordModel = ChangePasswordModel(this)

    init {
        baseModel = changePasswordModel
    }

    fun changeLoginPassword(strUserID: String, strOldPWD: String, strNewPWD: String) {
        changePasswordModel.changeLoginPassword(strUserID, strOldPWD, strNewPWD)
    }
}
