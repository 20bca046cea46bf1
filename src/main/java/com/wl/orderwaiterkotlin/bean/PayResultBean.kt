/*
 * Carries a payment request's outcome as a Result flag plus ErrorInfo text.
 */
package com.wl.orderwaiterkotlin.bean

data class PayResultBean(
    val ErrorInfo: String,
    val Result: Boolean
)
