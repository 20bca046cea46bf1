/*
 * Asks GetAppVersionModel for the latest version details for strPlatform; the SelectVersionBean
 * answer arrives in the inherited result LiveData.
 */
package com.wl.orderwaiterkotlin.viewmodel

import com.wl.orderwaiterkotlin.bean.SelectVersionBean
import com.wl.orderwaiterkotlin.model.GetAppVersionModel

class GetAppVersionViewModel : BaseViewModel<SelectVersionBean>() {
    var getAppVersionModel: GetAppVersionModel = GetAppVersionModel(this)

    init {
        baseModel = getAppVersionModel
    }

    fun getAppVersion(strPlatform: String, strMemberCardNo: String) {
        getAppVersionModel.getAppVersion(strPlatform, strMemberCardNo)
    }
}
