/*
 * Pairs a payment method with its amount, both as mutable strings, in a plain class that compares
 * by identity.
 */
package com.wl.orderwaiterkotlin.bean

class PayTypeMoneyUploadBean(
    var payMethod: String,
    var payMoney: String,
)
