package com.wl.orderwaiterkotlin.bean

/**
 * 功 能:台号下单菜品列表MODEL
 */
data class AccountTableModel(

    val AccountDishID: String,
    val AccountDishPrice: String,
    val AccountTableName: String,
    val AccountTableNum: String,
    val AccountTableUnit: String,
    val ComposeDishLst: Any,
    val DishMark: String,
    val IsComposeDish: String,
    val Sort: String
)
