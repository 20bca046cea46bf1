/*
 * Forwards a table list request to GetTableModel. The view model takes no input, and the model it
 * creates is also assigned to baseModel.
 */
package com.wl.orderwaiterkotlin.viewmodel

import com.wl.orderwaiterkotlin.bean.TableInfoBean
import com.wl.orderwaiterkotlin.model.GetTableModel

class GetTableViewModel: BaseViewModel<TableInfoBean>() {
    var getTableModel: GetTableModel = GetTableModel(this)

    init {
        baseModel = getTableModel
    }

    fun getTables() {
        getTableModel.getTables()
    }
}
