/*
 * Immutable result pairing a Result flag with an ErrorInfo string.
 */
package com.wl.orderwaiterkotlin.bean

data class UrgeFoodResultBean(
    val ErrorInfo: String,
    val Result: Boolean
)
