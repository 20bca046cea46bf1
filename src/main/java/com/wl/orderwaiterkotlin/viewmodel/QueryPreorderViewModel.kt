/*
 * Forwards a preorder query by phone number to QueryPreorderModel, which is built with this view
 * model and set as baseModel.
 */
package com.wl.orderwaiterkotlin.viewmodel

import com.wl.orderwaiterkotlin.bean.PreOrderBean
import com.wl.orderwaiterkotlin.model.QueryPreorderModel

class QueryPreorderViewModel: BaseViewModel<PreOrderBean>() {
    var preorderModel: QueryPreorderModel = QueryPreorderModel(this)

    init {
        baseModel = preorderModel
    }

    /**
     * The public name getPreorder maps to the model's queryPreorder.
     */
    fun getPreorder(phoneNumber: String) {
        preorderModel.queryPreorder(phoneNumber)
    }
}
