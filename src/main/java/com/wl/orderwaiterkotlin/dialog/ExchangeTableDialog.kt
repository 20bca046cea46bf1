/*
 * Collects a current table, a target table, a username and a password for moving an order between
 * tables. Tapping either table field only notifies onSelectTableListener. The host chooses a table
 * and calls setNowTable or setAimTable back, which store it and show its name. Confirm checks the
 * four inputs in order and passes them to onClickChangeTableListener only when all are present.
 * The dialog does not dismiss itself after a successful confirm.
 */
package com.wl.orderwaiterkotlin.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.weldalia.tualisongcan.dialog.CantCancelDialog
import com.bralario.util.DensityUtils
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.Table
import com.wl.orderwaiterkotlin.utils.StringUtils
import com.wl.orderwaiterkotlin.utils.T
import kotlinx.android.synthetic.main.layout_dialog_change_table.*

/**
 * 转台
 */
class ExchangeTableDialog : CantCancelDialog , View.OnClickListener {

    // This stays null until setNowTable is called. aimSelectTable below works the same way with
    // setAimTable.
    var nowSelectTable : Table? = null
    var aimSelectTable : Table? = null

    // Both listeners are optional; a tap whose listener is null does nothing.
    var onSelectTableListener : OnSelectTableListener? = null
    var onClickChangeTableListener : OnClickChangeTableListener? = null

    constructor(context: Context,themeResId: Int):super(context,themeResId){
        // The content view must be set before the synthetic view properties below are read, since
        // they are looked up from this layout.
        setContentView(R.layout.layout_dialog_change_table)

        val window = this.window
        window?.setLayout(DensityUtils.dp2px(context, 300f), ViewGroup.LayoutParams.WRAP_CONTENT)

        tv_cancel.setOnClickListener(this)
        tv_sure.setOnClickListener(this)
        tv_now_table.setOnClickListener(this)
        tv_aim_table.setOnClickListener(this)
    }

    // Uses the normal dialog theme when no theme is given.
    constructor(context: Context) : this(context,R.style.normal_dialog_theme)

    override fun onClick(view: View?) {
        // The branches compare the clicked view with the bound views by identity, not by id.
        when(view){
            tv_cancel->{this.dismiss()}
            tv_now_table->{onSelectTableListener?.onSelectNowTable()}
            tv_aim_table->{onSelectTableListener?.onSelectAimTable()}
            tv_sure->{
                // Each table must have both a label other than the prompt text and a stored Table.
                // Only the first failing check is reported, in this order: current table, target
                // table, username, password.
                if(tv_now_table.text.toString().equals(StringUtils.getString(R.string.string_select_table)) ||
                        nowSelectTable == null){
                    T.showShort(context,StringUtils.getString(R.string.string_select_table))
                }else if(tv_aim_table.text.toString().equals(StringUtils.getString(R.string.string_select_aim_table)) ||
                        aimSelectTable == null){
                    T.showShort(context,StringUtils.getString(R.string.string_select_aim_table))
                }else if(TextUtils.isEmpty(et_username.text.toString())) {
                    // Empty fields get an inline error on the field itself instead of a toast.
                    StringUtils.setEdittextError(et_username,StringUtils.getString(R.string.string_username_empty_error))
                }else if(TextUtils.isEmpty(et_password.text.toString())){
                    StringUtils.setEdittextError(et_password,StringUtils.getString(R.string.string_password_empty))
                }else{
                    // The non-null assertions rely on the null checks above. Username and password
                    // are passed as typed.
                    onClickChangeTableListener?.clickChangeTable(
                        nowSelectTable!!,aimSelectTable!!,et_username.text.toString(),et_password.text.toString()
                    )
                }
            }
        }
    }

    /**
     * 设置当前桌台
     */
    fun setNowTable(nowTable : Table){
        // The stored Table is what confirm passes on; the label only changes what is shown.
        nowSelectTable = nowTable
        tv_now_table.text = nowTable.tableName
    }

    /**
     * 设置目标桌台
     */
    fun setAimTable(aimTable : Table){
        aimSelectTable = aimTable
        tv_aim_table.text = aimTable.tableName
    }

    // The host answers these by showing its own table picker and calling setNowTable or
    // setAimTable.
    interface OnSelectTableListener{
        fun onSelectNowTable()
        fun onSelectAimTable()
    }

    interface OnClickChangeTableListener{
        /**
         * Called only after all four inputs have passed the checks in onClick.
         */
        fun clickChangeTable(nowTable : Table,aimTable : Table,userName : String,password : String)
    }
}
