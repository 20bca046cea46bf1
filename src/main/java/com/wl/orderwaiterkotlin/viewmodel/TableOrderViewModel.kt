/*
 * Requests a table's order, typed by TableOrderBean, by passing the table number straight to a
 * TableOrderModel that init creates and registers.
 */
package com.wl.orderwaiterkotlin.viewmodel

import com.wl.orderwaiterkotlin.bean.TableOrderBean
import com.wl.orderwaiterkotlin.model.TableOrderModel

class TableOrderViewModel : BaseViewModel<TableOrderBean>() {
    var tableOrderModel:TableOrderModel
    init {
        tableOrderModel = TableOrderModel(this)
        setBaseModel(tableOrderModel)
    }

    fun getTableOrder(strTableNo : String)
    {
        tableOrderModel.getTableOrder(strTableNo)
    }
}
