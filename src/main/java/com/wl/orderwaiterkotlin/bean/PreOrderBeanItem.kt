/*
 * Holds one pre-order's arrival hour and minute, customer, phone, table and operator, each as a
 * read-only string.
 */
package com.wl.orderwaiterkotlin.bean

data class PreOrderBeanItem(
    val ArriveHour: String,
    val ArriveMinute: String,
    val ConsumerName: String,
    val ConsumerNum: String,
    val OperateTime: String,
    val Operator: String,
    val Phone: String,
    val TableNo: String
)
