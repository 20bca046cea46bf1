/*
 * Gson fills these from a response whose Data object holds one member card's details, beside the
 * IsResult flag and Message text. Every Data field is a nullable string, so even MemberBalance and
 * CardDiscount arrive as text that callers must null-check and parse before use.
 */
package com.wl.orderwaiterkotlin.bean

import com.google.gson.annotations.SerializedName

/**
 * 会员资料
 */
data class MemberBean(
    @SerializedName("Data") val data: MemberContentBean,
    @SerializedName("IsResult") val isResult: Boolean,
    @SerializedName("Message") val message: String?
)

data class MemberContentBean(
    @SerializedName("MemberCardNo") val memberCardNo: String?,
    @SerializedName("MemberName") val memberName: String?,
    @SerializedName("CardStyleName") val cardStyleName: String?,
    @SerializedName("CardStyleExplain") val cardStyleExplain: String?,
    @SerializedName("CardDiscount") val cardDiscount: String?,
    @SerializedName("MemberNowDiscount") val memberNowDiscount: String?,
    @SerializedName("MemberBirthday") val memberBirthday: String?,
    @SerializedName("MemberBalance") val memberBalance: String?,
    @SerializedName("MemberIntegral") val memberIntegral: String?,
    @SerializedName("MemberStatus") val memberStatus: String?,
    @SerializedName("OrganizationName") val organizationName: String?
)
