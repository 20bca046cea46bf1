/*
 * Wraps a list of reason entries together with a result flag and a message.
 */
package com.wl.orderwaiterkotlin.bean

data class DiscountReasonBean(
    val Data: List<DiscountReasonBeanContent>,
    val IsResult: Boolean,
    val Message: String
)
