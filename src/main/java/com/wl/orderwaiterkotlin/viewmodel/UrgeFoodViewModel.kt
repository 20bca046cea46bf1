/*
 * Sends an urge-food request, typed by UrgeFoodResultBean, passing table number, food info string,
 * user name and password unchanged to an UrgeFoodModel registered in init.
 */
package com.wl.orderwaiterkotlin.viewmodel

import com.wl.orderwaiterkotlin.bean.UrgeFoodResultBean
import com.wl.orderwaiterkotlin.model.UrgeFoodModel

class UrgeFoodViewModel : BaseViewModel<UrgeFoodResultBean>() {

    var urgeFoodModel: UrgeFoodModel
    init {
        urgeFoodModel = UrgeFoodModel(this)
        setBaseModel(urgeFoodModel)
    }

    fun urgeFood(tableNumber: String, foodInfos: String, userName: String, password: String)
    {
        urgeFoodModel.urgeFood(tableNumber,foodInfos,userName,password)
    }

}
