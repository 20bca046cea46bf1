/*
 * Holds a response that pairs FoodCardContentBean data with a Boolean result flag and a message.
 */
package com.wl.orderwaiterkotlin.bean

data class FoodCardBean(
    val Data: FoodCardContentBean,
    val IsResult: Boolean,
    val Message: String
)
