/*
 * Shows the progress layout in the given theme; taps outside do not close it, but the back key
 * still can.
 */
package com.wl.orderwaiterkotlin.dialog

import android.app.Dialog
import android.content.Context
import com.wl.orderwaiterkotlin.R

/**
 * 加载中的进度对话框
 */
class AlertDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    init {
        setContentView(R.layout.layout_dialog_progress)
        setCanceledOnTouchOutside(false)
    }
}
