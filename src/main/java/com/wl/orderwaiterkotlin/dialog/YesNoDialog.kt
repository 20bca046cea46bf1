/*
 * Shows a message in a non-cancellable dialog with yes and no buttons and reports the choice once
 * through yesNoResultListener. Either button first passes true or false to the listener and then
 * dismisses the dialog. If no listener is set, the dialog still closes.
 */
package com.wl.orderwaiterkotlin.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.weldalia.tualisongcan.dialog.CantCancelDialog
import com.bralario.util.DensityUtils
import com.wl.orderwaiterkotlin.R

class YesNoDialog(context: Context, themeResId: Int, msgContent: String) : CantCancelDialog(context, themeResId) {
    var yesNoResultListener: YesNoResultListener? = null

    init {
        setContentView(R.layout.layout_dialog_yes_no_msg)
        // The width is fixed at 300dp, and the height wraps the message.
        window?.setLayout(DensityUtils.dp2px(context, 300f), ViewGroup.LayoutParams.WRAP_CONTENT)

        findViewById<TextView>(R.id.tv_alert_msg).text = msgContent
        findViewById<TextView>(R.id.tv_no).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                yesNoResultListener?.yesNoResult(false)
                dismiss()
            }
        })
        findViewById<TextView>(R.id.tv_yes).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                yesNoResultListener?.yesNoResult(true)
                dismiss()
            }
        })
    }

    /**
     * Uses the app's normal dialog theme.
     */
    constructor(context: Context, msgContent: String) : this(context, R.style.normal_dialog_theme, msgContent)

    interface YesNoResultListener {
        fun yesNoResult(isYes: Boolean)
    }
}
