/*
 * Reply to a login password change: success flag plus error text.
 */
package com.wl.orderwaiterkotlin.bean

data class ChangeLoginPasswordBean(
    val ErrorInfo: String,
    val Result: Boolean
)
