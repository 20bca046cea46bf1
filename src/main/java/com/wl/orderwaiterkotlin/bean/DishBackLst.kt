package com.wl.orderwaiterkotlin.bean

/**
 * 处理后的退菜bean类
 */
data class DishBackLst(
    val DishID: String,
    val DishName: String,
    val DishQuantity: String,
    val DishUnit: String,
    val Sort: String
)
