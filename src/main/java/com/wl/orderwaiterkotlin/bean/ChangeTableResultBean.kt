/*
 * Reply to a table change request: success flag plus error text.
 */
package com.wl.orderwaiterkotlin.bean

data class ChangeTableResultBean(
    val ErrorInfo: String,
    val Result: Boolean
)
