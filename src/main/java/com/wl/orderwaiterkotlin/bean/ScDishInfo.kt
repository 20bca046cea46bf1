/*
 * Groups a SmallCategoryID and name with its list of DishBasic entries.
 */
package com.wl.orderwaiterkotlin.bean

data class ScDishInfo(
    val DishBasicList: List<DishBasic>,
    val SmallCategoryID: String,
    val SmallCategoryName: String
)
