/*
 * Logs the call and then forwards a home menu request to HomeMenuModel. The model is built with
 * this view model and stored as baseModel.
 */
package com.wl.orderwaiterkotlin.viewmodel

import com.wl.orderwaiterkotlin.bean.HomeMenuBean
import com.wl.orderwaiterkotlin.model.HomeMenuModel
import com.wl.orderwaiterkotlin.utils.LogUtils

class HomeMenuViewModel: BaseViewModel<HomeMenuBean>() {
    var homeMenuModel: HomeMenuModel = HomeMenuModel(this)

    init {
        baseModel = homeMenuModel
    }

    fun getHomeMenu() {
        // The log line comes before the delegation, so the entry is written even if the model call
        // throws.
        LogUtils.d("homemenuview", "getHomeMenu")
        homeMenuModel.getHomeMenu()
    }
}
