/*
 * Holds one payment method's name along with its IsTop and ZJF values, all kept as mutable
 * strings.
 */
package com.wl.orderwaiterkotlin.bean

data class OtherPayTypeBeanItem(
    var MethodName: String,
    var IsTop: String,
    var ZJF: String,

)
