/*
 * Serializable value class with one Boolean flag, one Int, three String fields and nine fields
 * typed Any.
 */
package com.wl.orderwaiterkotlin.bean

import java.io.Serializable

/**
 * Fields typed Any have no type checked at compile time, so readers must check or cast them before
 * use.
 */
data class LoginPayBean(
    val GiftDishAuthority: Any,
    val LoginFlag: Any,
    val MenuVersion: Any,
    val Message: String,
    val MobilePayPower: Any,
    val OrganizationName: Any,
    val Result: Boolean,
    val ReturnDishAuthority: Any,
    val RoleDiscount: Int,
    val RoleName: Any,
    val SystemTime: Any,
    val UserID: String,
    val UserName: String,
    val UserPass: Any
) : Serializable
