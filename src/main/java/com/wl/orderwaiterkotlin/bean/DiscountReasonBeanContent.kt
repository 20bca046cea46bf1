/*
 * One reason entry holding ReasonID, ReasonName and ReasonZJF, all as strings.
 */
package com.wl.orderwaiterkotlin.bean

data class DiscountReasonBeanContent(
    val ReasonID: String,
    val ReasonName: String,
    val ReasonZJF: String
)
