package com.wl.orderwaiterkotlin.bean

import com.google.gson.annotations.SerializedName

/**
 * 最新的app版本信息
 */
data class SelectVersionBean(
    @SerializedName("Result") val result: Boolean,
    @SerializedName("AppVersion") val appVersion: String?, // 版本号(versionCode)
    @SerializedName("VersionInfo") val versionInfo: String?, // 版本名称
    @SerializedName("NewInfo") val newInfo: String?, // 更新内容
    @SerializedName("FileUrl") val fileUrl: String // 安装包下载地址
)
