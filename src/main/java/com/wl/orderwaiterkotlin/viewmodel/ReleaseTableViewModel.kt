/*
 * Forwards a table release, with the table number and the user's ID and password, to
 * ReleaseTableModel. The model is built with this view model and set as baseModel.
 */
package com.wl.orderwaiterkotlin.viewmodel

import com.wl.orderwaiterkotlin.bean.ReleaseTableResultBean
import com.wl.orderwaiterkotlin.model.ReleaseTableModel

class ReleaseTableViewModel: BaseViewModel<ReleaseTableResultBean>() {
    var releaseTableModel: ReleaseTableModel = ReleaseTableModel(this)


    init {
        baseModel = releaseTableModel
    }

    /**
     * The three arguments keep their order, and no checks are done here.
     */
    fun releaseTable(strTableNo: String, strUserID: String, strUserPWD: String) {
        releaseTableModel.releaseTable(strTableNo, strUserID, strUserPWD)
    }
}
