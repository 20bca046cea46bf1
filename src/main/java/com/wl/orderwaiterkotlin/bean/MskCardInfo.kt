/*
 * Stored-value card record whose mutable fields default to zero, empty strings or an empty list;
 * each nested MskCoupon entry holds a count, a coupon id and an expiry time.
 */
package com.wl.orderwaiterkotlin.bean

import java.io.Serializable

/**
 * 储值卡数据
 */
class MskCardInfo : Serializable{

    var CardAllMoney = 0.0
    var CardPayMoney = 0.0
    var CardName = ""  // 卡名称
    var CardNo = ""
    var listMskCoupon:ArrayList<MskCoupon> = ArrayList() // 优惠券
    var PastTime = ""
    var RevertCouponIds = ""
    class MskCoupon : Serializable{
        var Num = 0
        var CouponID = ""  // 券id
        var EndvalidityTime = ""  // 过期时间
    }
}
