/*
 * Immutable pair of a WRequestID and its WRequestName.
 */
package com.wl.orderwaiterkotlin.bean

data class WRequest(
    val WRequestID: String,
    val WRequestName: String
)
