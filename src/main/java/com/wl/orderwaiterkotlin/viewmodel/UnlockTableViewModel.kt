/*
 * Asks an UnlockTableModel, registered via setBaseModel in init, to unlock a table, passing table
 * number then account number, with UnlockTableResultBean as result type.
 */
package com.wl.orderwaiterkotlin.viewmodel

import com.wl.orderwaiterkotlin.bean.UnlockTableResultBean
import com.wl.orderwaiterkotlin.model.UnlockTableModel

class UnlockTableViewModel : BaseViewModel<UnlockTableResultBean>() {
    var  unlockTableModel: UnlockTableModel
    init {
        unlockTableModel = UnlockTableModel(this)
        setBaseModel(unlockTableModel)
    }

    fun unlockTable(strTableNo : String, strAccountNo : String)
    {
        unlockTableModel.unlockTable(strTableNo,strAccountNo)
    }

}
