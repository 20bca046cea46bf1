/*
 * Settings dialog with three panels, chosen by three side labels: system settings, password change
 * and version check. Saved flags from SaveUtils are loaded into the controls first, and only then
 * are the change listeners attached, so loading does not write anything back. Each toggle is
 * persisted as soon as it changes. The password form is checked field by field, and only a fully
 * valid form reaches onClickDetermine. The version button calls onClickUpdateListener. The dialog
 * never closes on its own after either callback.
 */
package com.wl.orderwaiterkotlin.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.TextView
import com.weldalia.tualisongcan.dialog.CantCancelDialog
import com.bralario.util.DensityUtils
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.utils.SaveUtils
import com.wl.orderwaiterkotlin.utils.StringUtils
import com.wl.orderwaiterkotlin.utils.T
import kotlinx.android.synthetic.main.layout_dialog_setting.*

class SettingDialog : CantCancelDialog, View.OnClickListener {

    // Receives the username as typed, along with the old and new passwords, after all checks have
    // passed.
    interface OnClickDetermine {
        fun clickChangeLoginPassword(userid: String, oldPassword: String, newPassword: String)
    }

    interface OnClickUpdateListener {
        fun onClickUpdate()
    }

    var onClickDetermine: OnClickDetermine? = null
    var onClickUpdateListener: OnClickUpdateListener? = null
    constructor( context: Context) : this(context, R.style.normal_dialog_theme)
    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        setContentView(R.layout.layout_dialog_setting)
        // The size is set in dp and converted to pixels for this screen.
        window?.setLayout(DensityUtils.dp2px(context, 800f), DensityUtils.dp2px(context, 500f))
        tv_system_setting.setOnClickListener(this)
        tv_change_password.setOnClickListener(this)
        tv_version_detection.setOnClickListener(this)
        tv_version.text = "v${StringUtils.getVersionName(context)}"
        iv_close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        // Shares the dialog's onClick with the three side labels.
        tv_check_version.setOnClickListener(this)
        // The dialog always opens on the system settings panel.
        setSelectShowHide(tv_system_setting, constraint_system_setting)
        // The controls are set before their listeners are attached below, so these assignments
        // trigger no callbacks.
        radio_button_worker_order.isChecked = SaveUtils.getIsOrderByWorker()
        radio_button_customer_order.isChecked = SaveUtils.getIsOrderByCustomer()
        checkbox_print_order.isChecked = SaveUtils.getIsPrintOrder()
        checkbox_auto_show_saleout.isChecked = SaveUtils.getIsAutoShowSaleOut()
        // This also writes both order-type flags back as opposites. If both were saved as false,
        // the customer flag is false, so worker is saved as true.
        setOrderTypeSetStatus(radio_button_customer_order.isChecked)
        //是否打印小票
        checkbox_print_order.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // The setting is saved immediately on every toggle, not when the dialog closes.
                SaveUtils.setIsPrintOrder(isChecked)
            }

        })
        checkbox_auto_show_saleout.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                SaveUtils.setIsAutoShowSaleOut(isChecked)
            }

        })
        // The two order-type buttons drive setOrderTypeSetStatus; any other id is ignored.
        radio_group_order_type.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.radio_button_customer_order -> {
                        //选择前端开单后打印小票设置为可见
                        setOrderTypeSetStatus(true)
                    }
                    R.id.radio_button_worker_order -> {
                        setOrderTypeSetStatus(false)
                    }
                }
            }

        })
        // Checks run in order and only the first failure is reported. Empty fields get an inline
        // error first; then an equal old and new password shows a toast; then a mismatched
        // confirmation shows a toast. For example, old "a", new "a" and confirm "b" reports only
        // the equal-password error.
        tv_change_password_commit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (TextUtils.isEmpty(et_username.text.toString())) {
                    StringUtils.setEdittextError(
                        et_username,
                        StringUtils.getString(R.string.string_username_empty_error)
                    )
                } else if (TextUtils.isEmpty(et_old_password.text.toString())) {
                    StringUtils.setEdittextError(
                        et_old_password,
                        StringUtils.getString(R.string.string_old_password_empty_error)
                    )
                } else if (TextUtils.isEmpty(et_new_password.text.toString())) {
                    StringUtils.setEdittextError(
                        et_new_password,
                        StringUtils.getString(R.string.string_new_password_empty_error)
                    )
                } else if (TextUtils.isEmpty(et_confirm_new_password.text.toString())) {
                    StringUtils.setEdittextError(
                        et_confirm_new_password,
                        StringUtils.getString(R.string.string_confirm_new_password_empty_error)
                    )
                } else if (et_new_password.text.toString() == et_old_password.text.toString()) {
                    T.showShort(
                        context,
                        StringUtils.getString(R.string.string_new_old_password_equal_error)
                    )
                } else if (et_new_password.text.toString() != et_confirm_new_password.text.toString()) {
                    T.showShort(
                        context,
                        StringUtils.getString(R.string.string_confirm_new_password_not_equal)
                    )
                } else {
                    // The fields are not cleared and the dialog stays open; any closing is left to
                    // the listener.
                    onClickDetermine?.clickChangeLoginPassword(
                        et_username.text.toString(),
                        et_old_password.text.toString(),
                        et_new_password.text.toString()
                    )
                }
            }
        })
    }

    // After this call the worker and customer flags are always saved as opposites. The print-order
    // checkbox is shown only when ordering by customer.
    fun setOrderTypeSetStatus(isOrderByCustomer: Boolean) {
        checkbox_print_order.visibility = if (isOrderByCustomer) View.VISIBLE else View.GONE
        SaveUtils.setIsOrderByWorker(!isOrderByCustomer)
        SaveUtils.setIsOrderByCustomer(isOrderByCustomer)
    }

    // Every label is first reset to white text on red and every panel is hidden. Then only the
    // chosen label is set to red on white and only its panel is shown, so exactly one panel is
    // ever visible.
    fun setSelectShowHide(selectTv: TextView, viewContent: View) {
        tv_system_setting.setTextColor(StringUtils.getColor(R.color.white))
        tv_change_password.setTextColor(StringUtils.getColor(R.color.white))
        tv_version_detection.setTextColor(StringUtils.getColor(R.color.white))
        selectTv.setTextColor(StringUtils.getColor(R.color.theme_red))
        tv_system_setting.setBackgroundColor(StringUtils.getColor(R.color.theme_red))
        tv_change_password.setBackgroundColor(StringUtils.getColor(R.color.theme_red))
        tv_version_detection.setBackgroundColor(StringUtils.getColor(R.color.theme_red))
        selectTv.setBackgroundColor(StringUtils.getColor(R.color.white))
        constraint_system_setting.visibility = View.GONE
        rl_change_password.visibility = View.GONE
        rl_version_check.visibility = View.GONE
        viewContent.visibility = View.VISIBLE

        // The auto-show sale-out checkbox is handled on its own here: it is visible only while the
        // system settings panel is chosen.
        checkbox_auto_show_saleout.visibility = if (constraint_system_setting == viewContent) View.VISIBLE else View.GONE
    }

    // Routes the three side labels to their panels and the check-version label to the update
    // callback; clicks from any other view are ignored.
    override fun onClick(view: View) {
        if (view == tv_system_setting) {
            setSelectShowHide(tv_system_setting, constraint_system_setting)
        } else if (view == tv_change_password) {
            setSelectShowHide(tv_change_password, rl_change_password)
        } else if (view == tv_version_detection) {
            setSelectShowHide(tv_version_detection, rl_version_check)
        } else if (view == tv_check_version) {
            onClickUpdateListener?.onClickUpdate()
        }
    }
}
