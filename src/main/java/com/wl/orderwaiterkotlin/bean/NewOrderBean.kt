/*
 * Serializable response pairing new-format order content with a result flag and message.
 */
package com.wl.orderwaiterkotlin.bean

import java.io.Serializable

data class NewOrderBean (
    val Data: NewOrderContentBean,
    val IsResult: Boolean,
    val Message: String
): Serializable
