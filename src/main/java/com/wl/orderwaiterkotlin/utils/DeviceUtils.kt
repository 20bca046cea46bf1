/*
 * Gives the device's ANDROID_ID as an identifier string, never null.
 */
package com.wl.orderwaiterkotlin.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

object DeviceUtils {
    /** The device's Android id, the IMEI that the server keys each device's session by */
    @SuppressLint("HardwareIds")
    fun getUniqueId(context: Context?): String {
        val androidId = context?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) }
        // A null context and an empty id both yield "unknown", which all such devices then share.
        return if (androidId.isNullOrEmpty()) "unknown" else androidId
    }
}
