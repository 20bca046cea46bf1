package com.wl.orderwaiterkotlin.bean

/**
 * TableStatus and TableNo are strings; no values are checked here.
 */
data class WTable(
   val AccountNo: String,
   val Barbecue: String,
   val Floor: String,
   val TableName: String,
   val TableNo: String,
   val TableStatus: String
)
