/*
 * Immutable value class that pairs a list of ScDishInfo entries with four string fields.
 */
package com.wl.orderwaiterkotlin.bean

data class HomeMenuBeanItem(
    val Barbecue: String,
    val BigCategoryID: String,
    val BigCategoryName: String,
    val ScDishInfo: List<ScDishInfo>,
    val ShowNo: String
)
