package com.wl.orderwaiterkotlin.bean

/**
 * 单菜优惠: the discount of one bill line, sent as strDishDiscount. DiscountType is
 * AppConstants.DISCOUNT_TYPE_RATE (DiscountRate, 0-100) or DISCOUNT_TYPE_MONEY (DiscountPrice,
 * the unit price after discount).
 */
data class SingleFoodDiscountRowBean(
    val RowNumber: Int,
    val Sort: String,
    val DishID: String,
    val DishName: String,
    val DiscountType: String,
    val DiscountRate: String,
    val DiscountPrice: String,
    val DiscountReason: String
)
