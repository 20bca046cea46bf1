package com.wl.orderwaiterkotlin.bean

import com.google.gson.annotations.SerializedName

/**
 * 一个楼层及其桌台
 */
data class TableInfoBeanItem(
    @SerializedName("Floor") val floor: String,
    @SerializedName("Table") val table: List<Table>
)
