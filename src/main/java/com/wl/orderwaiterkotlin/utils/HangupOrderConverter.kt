/*
 * Turns a list of DishBasic into a JSON string and back with Gson, so a hung-up order can be kept
 * as text.
 */
package com.wl.orderwaiterkotlin.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.wl.orderwaiterkotlin.bean.DishBasic

class HangupOrderConverter {
    fun getHangUpOrderBeanFromString(jsonContent: String): ArrayList<DishBasic> {
        val gson = Gson()
        // The anonymous TypeToken keeps the generic element type, so items are rebuilt as
        // DishBasic.
        return gson.fromJson<ArrayList<DishBasic>>(
            jsonContent,
            object : TypeToken<ArrayList<DishBasic>>() {}.type
        )
    }

    fun storeHangUpOrderBeanToString(list: ArrayList<DishBasic>): String {
        val gson = Gson()
        return gson.toJson(list)
    }
}
