/*
 * Wrappers over android.util.Log with a default tag; a null message is logged as the text null.
 */
package com.wl.orderwaiterkotlin.utils

import android.util.Log

object LogUtils {
    private const val TAG = "orderwaiter"

    fun d(msg: String?) {
        Log.d(TAG, msg ?: "null")
    }

    fun d(tag: String, msg: String?) {
        Log.d(tag, msg ?: "null")
    }

    fun e(tag: String, msg: String?) {
        Log.e(tag, msg ?: "null")
    }
}
