/*
 * Carries the outcome of printing an order as a Result flag plus ErrorInfo text.
 */
package com.wl.orderwaiterkotlin.bean

data class PrintOrderResultBean(
    val ErrorInfo: String,
    val Result: Boolean
)
