/*
 * Wraps a Boolean flag and a Message around a list of MemberBalanceConfirmResultContentBean rows.
 */
package com.wl.orderwaiterkotlin.bean

import java.util.ArrayList

/**
 * Data is a val, but its ArrayList contents can still be changed in place.
 */
data class MemberBalanceConfirmResultBean(
    val Data: ArrayList<MemberBalanceConfirmResultContentBean>,
    val IsResult: Boolean,
    val Message: String
)
