/*
 * Carries one coupon record as strings; it is Serializable for Java serialization, and only Num is
 * mutable.
 */
package com.wl.orderwaiterkotlin.bean

import java.io.Serializable

data class CzCoupon (val CouponMoney:String ,
                     val CouponName:String ,
                     val CouponNum:String ,
                     val EndvalidityTime:String ,
                     val ID:String ,
                     var Num:String ) : Serializable
