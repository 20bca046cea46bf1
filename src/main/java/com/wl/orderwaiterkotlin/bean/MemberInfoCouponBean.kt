/*
 * Serializable response pairing member coupon content with a result flag and message.
 */
package com.wl.orderwaiterkotlin.bean

import java.io.Serializable

data class MemberInfoCouponBean (
    val Data: MemberInfoCouponContentBean,
    val IsResult: Boolean,
    val Message: String
): Serializable
