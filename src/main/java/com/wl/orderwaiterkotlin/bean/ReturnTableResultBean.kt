/*
 * Immutable pair of a boolean Result flag and an ErrorInfo string.
 */
package com.wl.orderwaiterkotlin.bean

data class ReturnTableResultBean(
    val ErrorInfo: String,
    val Result: Boolean
)
