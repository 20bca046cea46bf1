/*
 * One-line short toast for any context, used for validation and download messages.
 */
package com.wl.orderwaiterkotlin.utils

import android.content.Context
import android.widget.Toast

/** Toasts */
object T {
    fun showShort(context: Context, msg: CharSequence?) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
