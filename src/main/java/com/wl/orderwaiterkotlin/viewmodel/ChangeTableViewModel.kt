/*
 * Forwards nowTableId, aimTableId and the credentials to ChangeTableModel, which is registered as
 * baseModel; its ChangeTableResultBean answer arrives through the inherited LiveData.
 */
package com.wl.orderwaiterkotlin.viewmodel

import com.wl.orderwaiterkotlin.bean.ChangeTableResultBean
import com.wl.orderwaiterkotlin.model.ChangeTableModel

class ChangeTableViewModel : BaseViewModel<ChangeTableResultBean>() {
    var changeTableModel: ChangeTableModel = ChangeTableModel(this)

    init {
        baseModel = changeTableModel
    }

    fun changeTable(nowTableId: String, aimTableId: String, userName: String, password: String) {
        changeTableModel.changeTable(nowTableId, aimTableId, userName, password)
    }
}
