/*
 * Collects a username and password for the given table's invoice login and passes them to a
 * listener. The constructor shows the table name, wires cancel to dismiss and wires confirm to
 * validation. The listener is read when confirm is clicked, so it can be assigned after
 * construction. Confirm never dismisses the dialog, even after a successful hand-off.
 */
package com.wl.orderwaiterkotlin.dialog

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.weldalia.tualisongcan.dialog.CantCancelDialog
import com.bralario.util.DensityUtils
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.Table
import com.wl.orderwaiterkotlin.utils.StringUtils

class InvoiceLoginDialog : CantCancelDialog {

    /**
     * While this is null, a confirm with both fields filled does nothing.
     */
    var invoiceLoginListener: InvoiceLoginListener? = null

    constructor(context: Context, table: Table) : this(context, R.style.normal_dialog_theme, table)
    constructor(context: Context, themeResId: Int, table: Table) : super(context, themeResId) {
        setContentView(R.layout.layout_dialog_invoice_login)
        window?.setLayout(DensityUtils.dp2px(context, 400f), ViewGroup.LayoutParams.WRAP_CONTENT)

        findViewById<TextView>(R.id.tv_table_name).text = table.tableName
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_ensure).setOnClickListener {
            // The username is checked before the password, so when both are empty only the
            // username field shows an error. An empty field never reaches the listener.
            if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.et_username).text)) {
                StringUtils.setEdittextError(findViewById<AppCompatEditText>(R.id.et_username), StringUtils.getString(R.string.string_username_empty_error))
            } else if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.et_password).text)) {
                StringUtils.setEdittextError(findViewById<AppCompatEditText>(R.id.et_password), StringUtils.getString(R.string.string_password_empty))
            } else {
                invoiceLoginListener?.invoiceLogin(findViewById<AppCompatEditText>(R.id.et_username).text.toString(), findViewById<AppCompatEditText>(R.id.et_password).text.toString())
            }
        }
    }

    interface InvoiceLoginListener {
        fun invoiceLogin(username: String, password: String)
    }
}
