/*
 * One set-meal group: ID, name, price, unit and flags, with its fixed and compose dish entries
 * held as string lists.
 */
package com.wl.orderwaiterkotlin.bean

data class CombineSetMealCategoryBeanItem(
    val ComposeDishInfo: List<String>,
    val DishUnit: String,
    val FixedDishInfo: List<String>,
    val GroupDishFlag: String,
    val GroupDishId: String,
    val GroupDishName: String,
    val GroupDishPrice: String,
    val SpecialFlag: String
)
