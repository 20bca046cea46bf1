package com.wl.orderwaiterkotlin.bean

/**
 * 数据下载的中转类
 */
data class DownLoadInfoBean(
    val MenuVersion: String,
    val WBackReason: List<WBackReason>,
    val WFloor: Any,
    val WRequest: List<WRequest>,
    val WTable: List<Table>,
)
