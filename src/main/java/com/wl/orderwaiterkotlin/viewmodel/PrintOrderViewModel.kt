/*
 * Forwards a print request for one table ID to PrintOrderModel, which is created with this view
 * model and assigned to baseModel.
 */
package com.wl.orderwaiterkotlin.viewmodel

import com.wl.orderwaiterkotlin.bean.PrintOrderResultBean
import com.wl.orderwaiterkotlin.model.PrintOrderModel

class PrintOrderViewModel: BaseViewModel<PrintOrderResultBean>() {
    var printOrderModel: PrintOrderModel = PrintOrderModel(this)

    init {
        baseModel = printOrderModel
    }

    fun printOrder(tableId: String) {
        printOrderModel.printOrder(tableId)
    }
}
