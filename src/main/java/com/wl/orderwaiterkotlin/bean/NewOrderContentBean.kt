package com.wl.orderwaiterkotlin.bean

import java.io.Serializable

/**
 * 餐厅账单- 新版json数据类
 */
data class NewOrderContentBean (
    val AccountNo: String, // 账单编号
    val AccountTableModel: List<AccountTableModelNew>,
    val AllConsumeMoney: String, // 餐费总额
    val AllMoney: String,  // 商品总额
    val AllTotalNum: String,
    val DiscountMoney: String, // 整单打折价格
    val DiscountPrice: String, //  打折后的价格
    val NDiscountMoney: String,
    val Result: Boolean,
    val StrInfo: String
): Serializable
