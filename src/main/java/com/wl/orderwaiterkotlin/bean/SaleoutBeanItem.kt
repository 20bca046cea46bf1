/*
 * Immutable record of one dish, with every field fixed at construction.
 */
package com.wl.orderwaiterkotlin.bean

/**
 * Fields typed Any accept any non-null value, so readers must check or cast them.
 */
data class SaleoutBeanItem(
    val CategoryID: Any,
    val CategoryName: Any,
    val CookRoomNo: Any,
    val DishID: String,
    val DishName: String,
    val DishPrice: String,
    val DishUnit: String,
    val DishZJF: String,
    val GroupDishFlag: Any,
    val SaleOutFlag: String,
    val SpecialFlag: Any
)
