/*
 * Forwards a table return, with a reason and credentials, to ReturnTableModel, which is built with
 * this view model and assigned to baseModel.
 */
package com.wl.orderwaiterkotlin.viewmodel

import com.wl.orderwaiterkotlin.bean.ReturnTableResultBean
import com.wl.orderwaiterkotlin.model.ReturnTableModel

class ReturnTableViewModel: BaseViewModel<ReturnTableResultBean>() {
    var returnTableModel: ReturnTableModel = ReturnTableModel(this)

    init {
        baseModel = returnTableModel
    }

    /**
     * The arguments pass straight through in order, and no checks happen here.
     */
    fun returnTable(tableId: String, returnReason: String, userName: String, password: String) {
        returnTableModel.returnTable(tableId, returnReason, userName, password)
    }
}
