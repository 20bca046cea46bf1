/*
 * Describes one composed entry of a grouped dish; only ComposeNum is numeric, and its nested dish
 * list sits beneath it.
 */
package com.wl.orderwaiterkotlin.bean

data class ComposeDishInfo(
    val ComposeId: String,
    val ComposeName: String,
    val ComposeNum: Int,
    val DishPrice: String,
    val DishUnit: String,
    val GroupComposeDishInfo: List<GroupComposeDishInfo>,
    val GroupDishFlag: String,
    val GroupDishId: String,
    val SpecialFlag: String
)
