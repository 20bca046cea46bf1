/*
 * Carries the outcome of releasing a table as a Result flag plus ErrorInfo text.
 */
package com.wl.orderwaiterkotlin.bean

data class ReleaseTableResultBean(
    val ErrorInfo: String,
    val Result: Boolean
)
