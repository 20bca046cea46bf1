/*
 * Forwards a Saleout query for a dish info string to SaleoutModel, which is built with this view
 * model and set as baseModel.
 */
package com.wl.orderwaiterkotlin.viewmodel

import com.wl.orderwaiterkotlin.bean.SaleoutBean
import com.wl.orderwaiterkotlin.model.SaleoutModel

class SaleoutViewModel: BaseViewModel<SaleoutBean>() {
    var saleoutModel: SaleoutModel = SaleoutModel(this)

    init {
        baseModel = saleoutModel
    }

    fun getSaleoutFoods(strDishInfo: String) {
        saleoutModel.getSaleoutFoods(strDishInfo)
    }
}
