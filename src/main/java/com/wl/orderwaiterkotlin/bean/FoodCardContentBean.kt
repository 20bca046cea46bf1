package com.wl.orderwaiterkotlin.bean

/**
 * 会员卡查询详情实体类
 */
data class FoodCardContentBean(val ID: String,
                               val OrganizationNo: String,
                               val PastTime: String,
                               val Scope: String,
                               val StatusFlag: String,
                               val TicketsName: String,
                               val TotalMoney: String,
                               val listMSkCoupon: ArrayList<MskCoupon>)
