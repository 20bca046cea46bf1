/*
 * Serializable member account details: balance, integral, card and member numbers, and its
 * CzCoupon list.
 */
package com.wl.orderwaiterkotlin.bean

import java.io.Serializable

data class MemberInfoCouponContentBean (
    val Balance: Double,
    val Integral: Int,
    val MemberCardNo: String,
    val MemberNo: String,
    val listCzCoupon: List<CzCoupon>
): Serializable
