/*
 * Looks up a member card by number and returns the chosen member through
 * OnMemberCardMsgClickListener. A number can be typed, arrive from a scan broadcast, or come from
 * transMemberBean when the dialog is shown. Query clears the previous result and calls clickQuery.
 * updateMemberBean fills in the result and is the only code that wires confirm. Confirm reports
 * memberBean and both checkbox states through clickSure, then dismisses.
 */
package com.wl.orderwaiterkotlin.dialog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.google.gson.Gson
import com.weldalia.tualisongcan.dialog.CantCancelDialog
import com.bralario.util.DensityUtils
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.activity.ScanQrCodeActivity
import com.wl.orderwaiterkotlin.bean.MemberBean
import com.wl.orderwaiterkotlin.utils.AppConstants
import com.wl.orderwaiterkotlin.utils.LogUtils
import com.wl.orderwaiterkotlin.utils.StringUtils

/**
 * Member card lookup dialog. Scan results arrive as broadcasts on the given context, so the
 * receiver is registered each time the dialog is shown, and unregistered when it is dismissed.
 */
class MemberCardDialog : CantCancelDialog, View.OnClickListener {
    constructor(context: Context, transMemberBean: MemberBean?) : this(context, transMemberBean, R.style.normal_dialog_theme)
    /**
     * Confirm is left unwired here, so it does nothing until updateMemberBean runs. A null
     * transMemberBean leaves the field at its null default.
     */
    constructor(context: Context, transMemberBean: MemberBean?, themeResId: Int) : super(context, themeResId) {
        setContentView(R.layout.layout_dialog_membercard)
        window?.setLayout(DensityUtils.dp2px(context, 450f), ViewGroup.LayoutParams.WRAP_CONTENT)

        findViewById<TextView>(R.id.tv_query_membercard_number).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_camera).setOnClickListener(this)

        if (null != transMemberBean) {
            this.transMemberBean = transMemberBean
        }
    }

    override fun show() {
        // Registration happens only when the dialog is not already visible, so calling show()
        // twice does not register the same receiver twice.
        if (!isShowing) {
            val filter = IntentFilter()
            filter.addAction(AppConstants.ACTION_SCREEN_QRCODE)
            context.registerReceiver(broadcastReceiver, filter)
        }
        super.show()
        if (null != transMemberBean) {
            LogUtils.d("memberCardDialog", "listener:onshow" + onMemberCardMsgClickListener)
            findViewById<EditText>(R.id.et_membercard_number).setText(transMemberBean?.data?.memberCardNo ?: "")
            // This runs on every show, so showing the dialog again repeats the query. It does not
            // clear the previous result first. A missing card number is sent as an empty string,
            // which the typed query path would reject.
            onMemberCardMsgClickListener?.clickQuery(transMemberBean?.data?.memberCardNo ?: "")
        }
    }


    override fun onClick(v: View) {
        // Buttons are told apart by comparing the clicked view with findViewById results. tv_sure
        // reaches this method only after updateMemberBean has wired it.
        if (v == findViewById<ImageView>(R.id.iv_camera)) {
            LogUtils.d("iv_camera", "开始扫码")
            val intent = Intent(context, ScanQrCodeActivity::class.java)
            intent.putExtra(AppConstants.TRANS_REQUEST_QRCODE_TYPE, AppConstants.QRCODE_GET_MEMBER_CARD)
            // The scan result does not come back to this call. It arrives later through
            // broadcastReceiver, which is registered only while the dialog is showing.
            context.startActivity(intent)
        } else if (v == findViewById<TextView>(R.id.tv_query_membercard_number)) {
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_membercard_number).text.toString())) {
                StringUtils.setEdittextError(findViewById<EditText>(R.id.et_membercard_number), StringUtils.getString(R.string.string_please_input_membercard_number))
            } else {
                // Clearing before the query means a slow or failed reply leaves blank fields and
                // an unwired confirm, rather than showing the previous member.
                initShowingResult()
                onMemberCardMsgClickListener?.clickQuery(findViewById<EditText>(R.id.et_membercard_number).text.toString())
            }
        } else if (v == findViewById<TextView>(R.id.tv_sure)) {
            // memberBean was set by the updateMemberBean call that wired this button, unless the
            // public field was changed since then. The two checkbox states are passed as
            // isDiscount and isIntegral, in that order.
            onMemberCardMsgClickListener?.clickSure(memberBean, findViewById<AppCompatCheckBox>(R.id.cb_not_discount).isChecked, findViewById<AppCompatCheckBox>(R.id.cb_not_intergal).isChecked)
            dismiss()
        } else if (v == findViewById<TextView>(R.id.tv_cancel)) {
            dismiss()
        }
    }

    fun updateMemberBean(memberBean: MemberBean) {
        LogUtils.d("memberBean", Gson().toJson(memberBean))
        // The whole bean is kept for clickSure. A field whose data is null is shown as empty text.
        this.memberBean = memberBean
        findViewById<TextView>(R.id.tv_card_name).text = memberBean.data?.memberName
        findViewById<TextView>(R.id.tv_card_type).text = memberBean.data?.cardStyleName
        findViewById<TextView>(R.id.tv_card_birthday).text = memberBean.data?.memberBirthday
        findViewById<TextView>(R.id.tv_card_balance).text = memberBean.data?.memberBalance
        findViewById<TextView>(R.id.tv_card_bind_shop).text = memberBean.data?.organizationName
        findViewById<TextView>(R.id.tv_card_status).text = memberBean.data?.memberStatus
        findViewById<TextView>(R.id.tv_card_intergral).text = memberBean.data?.memberIntegral
        findViewById<TextView>(R.id.tv_discount_rate).text = memberBean.data?.memberNowDiscount
        findViewById<TextView>(R.id.tv_sure).setOnClickListener(this)
    }

    // Also drops the previous member, so confirm waits for the new number's result.
    private fun initShowingResult() {
        memberBean = null
        findViewById<TextView>(R.id.tv_sure).setOnClickListener(null)
        findViewById<TextView>(R.id.tv_card_name).text = ""
        findViewById<TextView>(R.id.tv_card_type).text = ""
        findViewById<TextView>(R.id.tv_card_birthday).text = ""
        findViewById<TextView>(R.id.tv_card_balance).text = ""
        findViewById<TextView>(R.id.tv_card_bind_shop).text = ""
        findViewById<TextView>(R.id.tv_card_status).text = ""
        findViewById<TextView>(R.id.tv_card_intergral).text = ""
        findViewById<TextView>(R.id.tv_discount_rate).text = ""
    }

    override fun dismiss() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the isShowing check pairs each unregister with the register in show().
        if (isShowing) {
            context.unregisterReceiver(broadcastReceiver)
        }
        super.dismiss()
    }

    /**
     * Set only by the constructor. show() reads it each time to prefill the number and start a
     * query.
     */
    var transMemberBean: MemberBean? = null
    var transQrcode: String = ""
    var memberBean: MemberBean? = null
    var onMemberCardMsgClickListener: OnMemberCardMsgClickListener? = null

    // Receives the scanned member card number and fills it into the input field
    var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            LogUtils.d("requestType:" + intent?.getStringExtra(AppConstants.TRANS_REQUEST_QRCODE_TYPE))
            // Other scan request types share this action and are ignored here. A matching scan
            // only fills in the number; no query starts until the user taps query.
            if (AppConstants.QRCODE_GET_MEMBER_CARD == intent?.getStringExtra(AppConstants.TRANS_REQUEST_QRCODE_TYPE)) {
                // When the extra is missing, toString() on null produces the text null, and that
                // text is put into the field.
                transQrcode = intent?.getStringExtra(AppConstants.TRANS_QRCODE).toString()
                findViewById<EditText>(R.id.et_membercard_number).setText(transQrcode)
            }
        }
    }

    /**
     * clickQuery receives either a non-empty typed number or the prefilled card number, which may
     * be empty. clickSure is called just before the dialog dismisses.
     */
    interface OnMemberCardMsgClickListener {
        fun clickQuery(transQrCode: String)
        fun clickSure(memberBean: MemberBean?, isDiscount: Boolean, isIntegral: Boolean)
    }
}
