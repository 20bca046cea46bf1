/*
 * Collects a table choice plus a username and password, and hands them to a release callback once
 * all three are present. Picking the table is delegated: tapping tv_select_table only fires
 * onSelectTableListener, and updateSelectTable is the call that both stores the chosen Table and
 * replaces the label text. tv_sure checks the table, then the username, then the password, and
 * stops at the first gap. Only after all three checks pass does it call
 * onClickReleaseTableListener. The dialog does not dismiss itself after a successful release.
 */
package com.wl.orderwaiterkotlin.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.weldalia.tualisongcan.dialog.CantCancelDialog
import com.bralario.util.DensityUtils
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.Table
import com.wl.orderwaiterkotlin.utils.StringUtils
import com.wl.orderwaiterkotlin.utils.T

class ReleaseTableDialog : CantCancelDialog, View.OnClickListener {
    var onClickReleaseTableListener: OnClickReleaseTableListener? = null
    var onSelectTableListener: OnSelectTableListener? = null
    /**
     * Meant to be set through updateSelectTable. Assigning it directly leaves the label showing
     * the select-table prompt, so the tv_sure check still refuses.
     */
    var selectTable: Table? = null

    /**
     * Uses the app's normal dialog theme.
     */
    constructor(context: Context) : this(context, R.style.normal_dialog_theme) {

    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        setContentView(R.layout.layout_dialog_release_table)
        // Fixes the width at 300 dp converted to pixels and lets the height follow the content.
        // The call is skipped if the dialog has no window.
        window?.setLayout(DensityUtils.dp2px(context, 300f), WindowManager.LayoutParams.WRAP_CONTENT)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_sure).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_select_table).setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        // Each branch identifies the clicked view by looking it up again and comparing references,
        // so any view not listed here is ignored.
        if (v == findViewById<TextView>(R.id.tv_cancel)) {
            dismiss()
        } else if (v == findViewById<TextView>(R.id.tv_select_table)) {
            if (onSelectTableListener != null) {
                onSelectTableListener!!.onSelectTable()
            }
        } else if (v == findViewById<TextView>(R.id.tv_sure)) {
            // Either condition blocks the release: the label still reading the select-table
            // prompt, or no stored Table. The same prompt string is shown to the user in both
            // cases.
            if (findViewById<TextView>(R.id.tv_select_table).text.toString().equals(StringUtils.getString(R.string.string_select_table)) || selectTable == null) {
                T.showShort(context, StringUtils.getString(R.string.string_select_table))
                return
            }
            // An empty username marks the field with an error and returns before the password is
            // checked.
            if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.et_username).text.toString())) {
                StringUtils.setEdittextError(
                    findViewById<AppCompatEditText>(R.id.et_username),
                    StringUtils.getString(R.string.string_username_empty_error)
                )
                return
            }
            if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.et_password).text.toString())) {
                StringUtils.setEdittextError(
                    findViewById<AppCompatEditText>(R.id.et_password),
                    StringUtils.getString(R.string.string_password_empty)
                )
                return
            }
            // selectTable is non-null here because the first check would have returned otherwise.
            // With no listener set, a valid form does nothing.
            if (onClickReleaseTableListener != null) {
                onClickReleaseTableListener!!.clickReleaseTable(
                    selectTable!!,
                    findViewById<AppCompatEditText>(R.id.et_username).text.toString(),
                    findViewById<AppCompatEditText>(R.id.et_password).text.toString()
                )
            }
        }

    }

    /**
     * Keeps the label and selectTable in step, which is what lets the first tv_sure check pass.
     */
    fun updateSelectTable(selectTable: Table) {
        this.selectTable = selectTable
        findViewById<TextView>(R.id.tv_select_table).setText(selectTable.tableName)

    }

    interface OnSelectTableListener {
        fun onSelectTable()
    }

    interface OnClickReleaseTableListener {
        fun clickReleaseTable(selectTable: Table, userName: String, password: String);
    }

}
