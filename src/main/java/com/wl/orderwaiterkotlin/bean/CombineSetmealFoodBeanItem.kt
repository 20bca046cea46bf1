/*
 * Holds one grouped dish entry with string-typed price, unit and flags, plus lists of composed and
 * fixed sub-dishes.
 */
package com.wl.orderwaiterkotlin.bean

data class CombineSetmealFoodBeanItem(
    val ComposeDishInfo: List<ComposeDishInfo>,
    val DishUnit: String,
    val FixedDishInfo: List<FixedDishInfo>,
    val GroupDishFlag: String,
    val GroupDishId: String,
    val GroupDishName: String,
    val GroupDishPrice: String,
    val SpecialFlag: String
)
