/*
 * Immutable holder of a list of AccountTableModel rows, the AllMoney and StrInfo strings, and a
 * Result flag.
 */
package com.wl.orderwaiterkotlin.bean

data class TableOrderBean(
val AccountTableModel: List<AccountTableModel>,
val AllMoney: String,
val Result: Boolean,
val StrInfo: String
)
