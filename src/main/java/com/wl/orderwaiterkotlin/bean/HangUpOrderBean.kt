/*
 * Serializable bean pairing a table ID with the dishes held for it.
 */
package com.wl.orderwaiterkotlin.bean

import java.io.Serializable

class HangUpOrderBean : Serializable {
    /**
     * 台位号ID
     */
    var tableNumberId: String = ""
    /**
     * 挂单菜品信息
     */
    var orderFoodBeans: ArrayList<DishBasic> = arrayListOf()
}
