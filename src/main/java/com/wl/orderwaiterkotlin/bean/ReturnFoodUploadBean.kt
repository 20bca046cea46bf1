/*
 * Immutable holder pairing a DishBackLst list with table, user and reason strings.
 */
package com.wl.orderwaiterkotlin.bean

data class ReturnFoodUploadBean(
    val DishBackLst: List<DishBackLst>,
    val TCReason: String,
    val TableNo: String,
    val UserID: String,
    val UserPWD: String
)
