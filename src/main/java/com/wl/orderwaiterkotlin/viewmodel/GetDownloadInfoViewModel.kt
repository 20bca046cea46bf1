/*
 * Fetches DownLoadInfoBean through GetDownloadInfoModel, which takes no arguments; status and
 * result arrive in the inherited LiveData.
 */
package com.wl.orderwaiterkotlin.viewmodel

import com.wl.orderwaiterkotlin.bean.DownLoadInfoBean
import com.wl.orderwaiterkotlin.model.GetDownloadInfoModel

class GetDownloadInfoViewModel : BaseViewModel<DownLoadInfoBean>() {
    var getDownloadInfoModel: GetDownloadInfoModel = GetDownloadInfoModel(this)

    init {
        baseModel = getDownloadInfoModel
    }

    fun getDownloadInfo() {
        getDownloadInfoModel.getDownloadInfo()
    }
}
