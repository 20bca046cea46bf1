/*
 * Lets the user pick one of two mobile pay options and confirm the choice. Tapping an option
 * highlights it and stores its label in payType. Confirming without a choice shows a short message
 * and keeps the dialog open. With a choice, confirming passes the label to the listener and then
 * dismisses.
 */
package com.wl.orderwaiterkotlin.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.weldalia.tualisongcan.dialog.CantCancelDialog
import com.bralario.util.DensityUtils
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.utils.StringUtils
import com.wl.orderwaiterkotlin.utils.T

import kotlinx.android.synthetic.main.layout_dialog_select_alipay_wechat.*

class SelectAlipayWechatDialog(context: Context, themeResId: Int) : CantCancelDialog(context, themeResId), View.OnClickListener {
    // Empty until an option is tapped. It holds the localized label from string resources, so the
    // listener receives display text rather than a fixed code.
    var payType = ""
    var onSelectMobilePayType: OnSelectMobilePayType? = null

    constructor(context: Context) : this(context, R.style.normal_dialog_theme)

    init {
        setContentView(R.layout.layout_dialog_select_alipay_wechat)
        window?.setLayout(DensityUtils.dp2px(context, 400f), ViewGroup.LayoutParams.WRAP_CONTENT)
        ll_pay_alipay.setOnClickListener(this)
        ll_pay_wechat_pay.setOnClickListener(this)
        tv_cancel.setOnClickListener(this)
        tv_sure.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Matches the clicked view by equality against the four bound views, so any other view
        // does nothing.
        when (v) {
            ll_pay_alipay -> {
                // Both backgrounds are set on each tap, so only the chosen option appears filled,
                // even when the user switches between options.
                ll_pay_alipay.setBackgroundResource(R.drawable.shape_blue_stroke_layer_solid)
                ll_pay_wechat_pay.setBackgroundResource(R.drawable.shape_green_stroke_white_solid)
                payType = StringUtils.getString(R.string.string_alipay)
            }
            ll_pay_wechat_pay -> {
                ll_pay_alipay.setBackgroundResource(R.drawable.shape_blue_stroke_white_solid)
                ll_pay_wechat_pay.setBackgroundResource(R.drawable.shape_green_stroke_layer_solid)
                payType = StringUtils.getString(R.string.string_wechat)
            }
            tv_cancel -> {
                dismiss()
            }
            tv_sure -> {
                if (TextUtils.isEmpty(payType)) {
                    T.showShort(context, StringUtils.getString(R.string.string_paytype_empty_error))
                } else {
                    // The listener is called before dismissing. If no listener is set, the dialog
                    // still closes.
                    onSelectMobilePayType?.selectMobilePayType(payType)
                    dismiss()
                }
            }
        }
    }

    interface OnSelectMobilePayType {
        fun selectMobilePayType(paytype: String)
    }

}
