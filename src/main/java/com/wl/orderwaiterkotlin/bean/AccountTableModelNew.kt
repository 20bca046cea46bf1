/*
 * Immutable record of one account line whose fields, including quantities, prices, flags and
 * times, are all kept as Strings, so any numeric use needs parsing by the caller.
 */
package com.wl.orderwaiterkotlin.bean

import java.io.Serializable

/**
 * Being a data class gives value-based equals, hashCode and copy over all twenty-one fields, and
 * Serializable lets an instance go through standard Java serialization.
 */
data class AccountTableModelNew(
        val AccountNo: String,
        val Authorizer: String,
        val BarCode: String,
        val ComposeDishLst: String,
        val DiscountFlag: String,
        val DishDiscountWay: String,
        val DishID: String,
        val DishMark: String,
        val DishMoney: String,
        val DishName: String,
        val DishPrice: String,
        val DishPriceAfterDiscount: String,
        val DishQuantity: String,
        val DishUnit: String,
        val IsComposeDish: String,
        val OpenTime: String,
        val Opener: String,
        val OperateType: String,
        val Sort: String,
        val SpecialFlag: String,
        val TableNo: String
) : Serializable
