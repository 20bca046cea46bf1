/*
 * Server reply for a food-discount check: result flag, message, untyped payload.
 */
package com.wl.orderwaiterkotlin.bean

data class CanFoodDiscountBean(
    val Data: Any,
    val IsResult: Boolean,
    val Message: String
)
