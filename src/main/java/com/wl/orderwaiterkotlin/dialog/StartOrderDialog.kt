/*
 * Shows a fixed-width dialog that collects what is needed to start ordering at a table: a diner
 * count, a user name, a password and a print choice. The constructor fills in the table through
 * setTableName, which also decides whether the diner-count row is shown. The confirm button checks
 * the fields in order, stops at the first empty one, and only then passes everything to
 * onClickStartOrderListener. Tapping the table name just calls onClickTableNameListener, so a
 * caller can pick another table and pass it back through setTableName.
 */
package com.wl.orderwaiterkotlin.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import com.weldalia.tualisongcan.dialog.CantCancelDialog
import com.bralario.util.DensityUtils
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.Table
import com.wl.orderwaiterkotlin.utils.SaveUtils
import com.wl.orderwaiterkotlin.utils.StringUtils
import com.wl.orderwaiterkotlin.utils.T

/**
 *描述  开始点餐的弹窗
 */
class StartOrderDialog(context: Context, themeResId: Int, tableBean: Table) :
    CantCancelDialog(context, themeResId) {

    val TAG = "StartOrderDialog"
    /**
     * Declared lateinit, but init sets it before any click handler can run. setTableName replaces
     * it, so confirm always reports the latest table passed in.
     */
    lateinit var tableBean: Table
    var onClickTableNameListener: OnClickTableNameListener? = null
    var onClickStartOrderListener: OnClickStartOrderListener? = null

    /**
     * Uses the default dialog theme.
     */
    constructor(context: Context, tableBean: Table) : this(
        context,
        R.style.normal_dialog_theme,
        tableBean
    ) {
    }

    init {
        setContentView(R.layout.layout_dialog_start_order)
        // The width is 300dp converted to pixels for the screen density, and the height follows
        // the content.
        window?.setLayout(DensityUtils.dp2px(context, 300.0f), ViewGroup.LayoutParams.WRAP_CONTENT)
        this.tableBean = tableBean
        setTableName(tableBean)
        findViewById<TextView>(R.id.tv_table_name).setOnClickListener {
            this.onClickTableNameListener?.onClickTableName()
        }
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            val tvTableName = findViewById<TextView>(R.id.tv_table_name)
            // The table name is a TextView rather than an edit field, so an empty name shows a
            // toast instead of a field error.
            if (TextUtils.isEmpty(tvTableName.text.toString())) {
                T.showShort(context, StringUtils.getString(R.string.string_table_name_error))
                return@setOnClickListener
            }
            val llNumberOfMeals = findViewById<LinearLayout>(R.id.ll_number_of_meals)
            // A diner count is required only while its row is visible. When the row is hidden, the
            // check is skipped entirely.
            if (llNumberOfMeals.visibility == View.VISIBLE) {
                val etNumberOfMeals = findViewById<AppCompatEditText>(R.id.et_number_of_meals)
                if (TextUtils.isEmpty(etNumberOfMeals.text.toString())) {
                    StringUtils.setEdittextError(
                        findViewById<AppCompatEditText>(R.id.et_number_of_meals),
                        StringUtils.getString(R.string.string_input_number_of_meals)
                    )
                    return@setOnClickListener
                }
            }
            // The user name and then the password are checked. Each failure marks its field and
            // returns, so a single tap flags at most one field.
            val etUserName = findViewById<AppCompatEditText>(R.id.et_username)
            if (TextUtils.isEmpty(etUserName.text.toString())) {
                StringUtils.setEdittextError(
                    findViewById<AppCompatEditText>(R.id.et_username),
                    StringUtils.getString(R.string.string_input_username)
                )
                return@setOnClickListener
            }
            val etPassword = findViewById<AppCompatEditText>(R.id.et_password)
            if (TextUtils.isEmpty(etPassword.text.toString())) {
                StringUtils.setEdittextError(
                    findViewById<AppCompatEditText>(R.id.et_password),
                    StringUtils.getString(R.string.string_input_password_another)
                )
                return@setOnClickListener
            }
            // While its row is hidden, "0" stands for no count, even if a number was typed before.
            // The dialog stays open; the listener must dismiss it. With no listener set, the tap
            // does nothing.
            onClickStartOrderListener?.onClickStartOrder(
                this.tableBean,
                if (llNumberOfMeals.visibility != View.VISIBLE || TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.et_number_of_meals).text.toString()))
                    "0"
                else findViewById<AppCompatEditText>(R.id.et_number_of_meals).text.toString(),
                findViewById<AppCompatEditText>(R.id.et_username).text.toString(),
                findViewById<AppCompatEditText>(R.id.et_password).text.toString(),
                findViewById<AppCompatCheckBox>(R.id.cb_isprint).isChecked
            )
        }
        // Cancel closes the dialog without calling either listener.
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        val cbIsprint = findViewById<AppCompatCheckBox>(R.id.cb_isprint)
        // The checkbox starts from the saved preference. Nothing in this dialog writes the choice
        // back.
        cbIsprint.isChecked = SaveUtils.getIsPrintOrder()
    }

    /**
     * 设置桌台名称
     */
    fun setTableName(tableBean: Table) {
        // Called from init and again by callers after a table change. It updates both the stored
        // table and the visible name.
        this.tableBean = tableBean
        val tvTableName = findViewById<TextView>(R.id.tv_table_name)
        tvTableName.text = tableBean.tableName
        val llNumberOfMeals = findViewById<LinearLayout>(R.id.ll_number_of_meals)
        // Status "O" hides the diner-count row, and any other status shows it. For example, a
        // table with "O" makes confirm send "0" as its count.
        llNumberOfMeals.visibility =
            if (tableBean.tableStatus == "O") View.GONE else View.VISIBLE
    }

    interface OnClickTableNameListener {
        fun onClickTableName()
    }

    /**
     * customerNumber arrives as text, either the typed count or "0" when the row is hidden.
     */
    interface OnClickStartOrderListener {
        fun onClickStartOrder(
            tableBean: Table,
            customerNumber: String,
            userName: String,
            password: String,
            isPrint: Boolean
        )
    }

}
