/*
 * Forwards a mobile payment mode request, keyed by payment name, to its model. The model is
 * constructed with this view model and set as baseModel.
 */
package com.wl.orderwaiterkotlin.viewmodel

import com.wl.orderwaiterkotlin.bean.ResultBean
import com.wl.orderwaiterkotlin.model.GetMobilePaymentModeModel

class GetMobilePaymentModeViewModel: BaseViewModel<ResultBean>() {
    var getMobilePaymentModeModel: GetMobilePaymentModeModel = GetMobilePaymentModeModel(this)

    init {
        baseModel = getMobilePaymentModeModel
    }

    /**
     * The name is passed through unchanged with no checks, so an empty string reaches the model as
     * it is.
     */
    fun getMobilePaymentMode(mobilePayName: String) {
        getMobilePaymentModeModel.getMobilePaymentMode(mobilePayName)
    }
}
