package com.wl.orderwaiterkotlin.bean

/**
 * Num is the only var, so changing it also changes equals and hashCode, which would break
 * hash-based lookups.
 */
data class MskCoupon(
    val CouponMoney: String,
    val CouponName: String,
    val CouponNum: String,
    val EndvalidityTime: String,
    val ID: String,
    var Num: String
)
