/*
 * Serializable holder of two strings; PayMoney is kept as text, so callers must parse it.
 */
package com.wl.orderwaiterkotlin.bean

import java.io.Serializable

data class MemberBalanceConfirmResultContentBean(
    val PayMoney: String,
    val PayStyleName: String
) : Serializable
