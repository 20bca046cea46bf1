/*
 * Forwards a request for other payment methods to OtherPayMethodModel. The model gets this view
 * model at construction and becomes baseModel.
 */
package com.wl.orderwaiterkotlin.viewmodel

import com.wl.orderwaiterkotlin.bean.OtherPayTypeBean
import com.wl.orderwaiterkotlin.model.OtherPayMethodModel

class OtherPayMethodViewModel: BaseViewModel<OtherPayTypeBean>() {
    var otherPayMethodModel: OtherPayMethodModel = OtherPayMethodModel(this)

    init {
        baseModel = otherPayMethodModel
    }

    fun getOtherPayMethod() {
        otherPayMethodModel.getOtherPayMethod()
    }
}
