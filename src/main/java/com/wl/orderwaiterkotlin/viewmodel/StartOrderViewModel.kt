/*
 * Submits an order, typed by OrderResultBean, by forwarding device type, time string and object
 * string unchanged to a StartOrderModel registered in init.
 */
package com.wl.orderwaiterkotlin.viewmodel

import com.wl.orderwaiterkotlin.bean.OrderResultBean
import com.wl.orderwaiterkotlin.model.StartOrderModel

class StartOrderViewModel : BaseViewModel<OrderResultBean>() {
    var startOrderModel: StartOrderModel
    init {
        startOrderModel = StartOrderModel(this)
        setBaseModel(startOrderModel)
    }

    fun startOrder(strDeviceType : String, timeStr : String, strObject : String)
    {
        startOrderModel.startOrder(strDeviceType,timeStr,strObject)
    }
}
