/*
 * Order outcome holding error text and a result flag; unlike the response beans, it does not
 * implement Serializable.
 */
package com.wl.orderwaiterkotlin.bean

data class OrderResultBean(
    val ErrorInfo: String,
    val Result: Boolean
)
