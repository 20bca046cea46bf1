/*
 * Carries the outcome of returning food as a Result flag plus ErrorInfo text.
 */
package com.wl.orderwaiterkotlin.bean

data class ReturnFoodResultBean(
    val ErrorInfo: String,
    val Result: Boolean
)
