/*
 * Sends an urge-table request, typed by ResultBean, forwarding table number, user ID and password
 * unchanged to an UrgeTableModel registered in init.
 */
package com.wl.orderwaiterkotlin.viewmodel

import com.wl.orderwaiterkotlin.bean.ResultBean
import com.wl.orderwaiterkotlin.model.UrgeTableModel

class UrgeTableViewModel : BaseViewModel<ResultBean>() {
    var urgeTableModel:UrgeTableModel
    init {
        urgeTableModel = UrgeTableModel(this)
        setBaseModel(urgeTableModel)
    }

    fun urgeTable(strTableNo : String, strUserID : String,strUserPWD : String)
    {
        urgeTableModel.urgeTable(strTableNo,strUserID,strUserPWD)
    }
}
