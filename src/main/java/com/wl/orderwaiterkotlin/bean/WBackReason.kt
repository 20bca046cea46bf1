/*
 * Immutable pair of a WReasonID and its WReasonName.
 */
package com.wl.orderwaiterkotlin.bean

data class WBackReason(
    val WReasonID: String,
    val WReasonName: String
)
