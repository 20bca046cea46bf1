package com.wl.orderwaiterkotlin.viewmodel

import com.wl.orderwaiterkotlin.bean.ResultBean
import com.wl.orderwaiterkotlin.model.UrgeTableModel

class UrgeTableViewModel : BaseViewModel<ResultBean>() {
    var urgetTableModel:UrgeTableModel
    init {
        urgetTableModel = UrgeTableModel(this)
        setBaseModel(urgetTableModel)
    }

    /**
     * Three Strings are passed by position: table number, then user ID, then password, as the
     * model receives them.
     */
    fun urgeTable(strTableNo : String, strUserID : String,strUserPWD : String)
    {
        urgetTableModel.urgeTable(strTableNo,strUserID,strUserPWD)
    }
}
