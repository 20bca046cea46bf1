/*
 * Immutable result carrying a Data string, an IsResult flag and a Message.
 */
package com.wl.orderwaiterkotlin.bean

data class UnlockTableResultBean(
    val Data: String,
    val IsResult: Boolean,
    val Message: String
)
