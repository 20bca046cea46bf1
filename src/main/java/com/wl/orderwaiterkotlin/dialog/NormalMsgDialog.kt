/*
 * Shows a 300dp-wide message dialog with a single confirm button. isCancelAble controls both
 * back-key cancelling and cancelling by touching outside the dialog. On confirm, the optional
 * listener runs first, then the dialog dismisses. When isClose is true and the context is an
 * Activity, that Activity is then finished.
 */
package com.wl.orderwaiterkotlin.dialog

import android.app.Activity
import android.content.Context
import android.view.WindowManager
import android.widget.TextView

import androidx.annotation.StyleRes

import com.weldalia.tualisongcan.dialog.CantCancelDialog
import com.bralario.util.DensityUtils
import com.wl.orderwaiterkotlin.R

//普通提示/退出对话框
class NormalMsgDialog : CantCancelDialog {
    var onClickSureListener: OnClickSureListener? = null

    constructor(
        context: Context,
        msgContent: String,
        isClose: Boolean,
        isCancelAble: Boolean
    ) : this(context, R.style.normal_dialog_theme, msgContent, isClose, isCancelAble)

    constructor(
        context: Context,
        @StyleRes themeResId: Int,
        msgContent: String,
        isClose: Boolean,
        isCancelAble: Boolean
    ) : super(context, themeResId) {
        setContentView(R.layout.layout_dialog_normal_msg)
        // Fixed width in dp converted to pixels, with a height that fits the message.
        window?.setLayout(DensityUtils.dp2px(context, 300f), WindowManager.LayoutParams.WRAP_CONTENT)
        setCanceledOnTouchOutside(isCancelAble)
        setCancelable(isCancelAble)

        findViewById<TextView>(R.id.tv_alert_msg).text = msgContent
        findViewById<TextView>(R.id.tv_ensure).setOnClickListener {
            // The listener runs before dismiss and before any finish, so it still sees the dialog
            // and the Activity alive.
            onClickSureListener?.onClickSure()
            dismiss()
            if (isClose) {
                // Any other Context is left as it is, even when isClose is true.
                if (context is Activity)
                    context.finish()
            }
        }
    }

    interface OnClickSureListener {
        fun onClickSure()
    }
}
