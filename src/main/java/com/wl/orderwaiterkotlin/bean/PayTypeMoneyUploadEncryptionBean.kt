/*
 * Has the same two mutable string fields as PayTypeMoneyUploadBean, but is a separate type.
 */
package com.wl.orderwaiterkotlin.bean

class PayTypeMoneyUploadEncryptionBean(
    var payMethod: String,
    var payMoney: String,
)
