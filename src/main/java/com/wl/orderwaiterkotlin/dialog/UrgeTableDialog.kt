/*
 * Shows a fixed-size dialog for either urging or returning dishes from one table's order, then
 * passes the choice and the typed username and password to a listener. updateSelectTable resets
 * the state and calls setOrderFoodAdapter, which builds a new list adapter over urgeTableList and
 * the shared uploadDishBeans list and wires its callbacks to the dish label and the whole-table
 * checkbox. In urge mode the picked dishes collect in uploadDishBeans, and in return mode a single
 * dish is held in returnFoodBean. onClick checks the inputs in a fixed order and then calls
 * onClickUrgeListener or onClickReturnListener. A tap on the table label goes to
 * onClickTableListener, so the caller can supply a new table through updateSelectTable.
 */
package com.wl.orderwaiterkotlin.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.weldalia.tualisongcan.dialog.CantCancelDialog
import com.bralario.util.DensityUtils
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.adapter.RvUrgeTableFoodAdapter
import com.wl.orderwaiterkotlin.bean.AccountTableModel
import com.wl.orderwaiterkotlin.bean.Table
import com.wl.orderwaiterkotlin.bean.TableOrderBean
import com.wl.orderwaiterkotlin.bean.UrgeTableUploadBean
import com.wl.orderwaiterkotlin.utils.StringUtils
import com.wl.orderwaiterkotlin.utils.T

/**
 * Cannot be cancelled by the usual dialog dismissal, so the cancel button is the way out.
 */
class UrgeTableDialog(context: Context, themeResId: Int, urgeTable: Table, tableOrderBean: TableOrderBean, isUrgeTable: Boolean) : CantCancelDialog(context, themeResId), View.OnClickListener {
    var rvUrgeTableFoodAdapter: RvUrgeTableFoodAdapter? = null
    lateinit var selectTable: Table
    lateinit var tableOrderBean: TableOrderBean
    //true为催菜，false为退菜
    var realIsUrgeTable = true
    /**
     * Set only in return mode, from the adapter's single-selection callback, and null when nothing
     * is picked or the whole table is chosen.
     */
    var returnFoodBean: AccountTableModel? = null
    var onClickTableListener: OnClickTableListener? = null
    var onClickReturnListener: OnClickReturnListener? = null
    var onClickUrgeListener: OnClickUrgeListener? = null
    /**
     * The dialog keeps this list instance and refills it on each rebuild, so positions from the
     * adapter callbacks index straight into it.
     */
    var urgeTableList = ArrayList<AccountTableModel>()
    /**
     * The same instance is handed to the adapter, which fills it. The dialog only reads it for the
     * label and for the JSON upload, and clears it when the table changes.
     */
    var uploadDishBeans = ArrayList<UrgeTableUploadBean>()
    var TAG = "UrgeTableDialog"

    init {
        setContentView(R.layout.layout_dialog_urge_table)
        window?.setLayout(DensityUtils.dp2px(context, 500f), DensityUtils.dp2px(context, 400f))
        findViewById<RecyclerView>(R.id.rv_order_food).layoutManager = LinearLayoutManager(context)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_sure).setOnClickListener(this)
        // Must run after setContentView, because updateSelectTable looks up views and builds the
        // adapter.
        updateSelectTable(urgeTable, tableOrderBean, isUrgeTable)
        findViewById<TextView>(R.id.tv_select_table).setOnClickListener(this)

        // The checkbox label is set here from the constructor flag only.
        if (isUrgeTable) {
            findViewById<CheckBox>(R.id.cb_is_whole_table).text = StringUtils.getString(R.string.string_urge_whole_table)
        } else {
            findViewById<CheckBox>(R.id.cb_is_whole_table).text = StringUtils.getString(R.string.string_return_whole_table)
        }
    }

    /**
     * Uses the app's normal dialog theme.
     */
    constructor(context: Context, urgeTable: Table, tableOrderBean: TableOrderBean, isUrgeTable: Boolean) : this(context, R.style.normal_dialog_theme, urgeTable, tableOrderBean, isUrgeTable)

    fun setOrderFoodAdapter() {
        // Copies the order's dishes so the adapter works on a list this dialog owns.
        urgeTableList.clear()
        urgeTableList.addAll(tableOrderBean.AccountTableModel)
        rvUrgeTableFoodAdapter = RvUrgeTableFoodAdapter(urgeTableList, uploadDishBeans, realIsUrgeTable)
        findViewById<RecyclerView>(R.id.rv_order_food).adapter = rvUrgeTableFoodAdapter
        rvUrgeTableFoodAdapter?.onUpdateSelectFoodListener = object : RvUrgeTableFoodAdapter.OnUpdateSelectFoodListener {
            override fun updateSelectFood() {
                var selectFoodNames = ""
                // Joins the picked DishIDs with commas and no trailing comma. For example, dishes
                // 5, 7 and 9 give "5,7,9", and an empty list gives "", which brings back the
                // placeholder below.
                uploadDishBeans.forEachIndexed { index, dish -> selectFoodNames += ("${dish.DishID}" + (if (uploadDishBeans.size - 1 == index) "" else ",")) }
                if (TextUtils.isEmpty(selectFoodNames)) {
                    findViewById<TextView>(R.id.tv_select_food).text = StringUtils.getString(R.string.string_select_food)
                } else {
                    findViewById<TextView>(R.id.tv_select_food).text = selectFoodNames
                }
            }
        }

        rvUrgeTableFoodAdapter?.onSelectReturnFoodListener = object : RvUrgeTableFoodAdapter.OnSelectReturnFoodListener {
            override fun updateReturnFood(position: Int, isSelectAll: Boolean) {
                // Position -1 means no dish is selected, which also happens when the whole-table
                // checkbox clears the adapter's choice.
                if (position == -1) {
                    findViewById<TextView>(R.id.tv_select_food).text = StringUtils.getString(R.string.string_select_food)
                    returnFoodBean = null
                } else {
                    returnFoodBean = urgeTableList[position]
                    findViewById<TextView>(R.id.tv_select_food).text = urgeTableList[position].AccountDishID
                    // Choosing one dish unchecks whole-table, so a return targets either one dish
                    // or the whole table.
                    findViewById<CheckBox>(R.id.cb_is_whole_table).isChecked = false
                }
            }
        }

        findViewById<CheckBox>(R.id.cb_is_whole_table).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Acts only when the box becomes checked: it clears the single-dish choice so that
                // returnFoodBean is reset through the -1 callback. Unchecking changes nothing.
                if (findViewById<CheckBox>(R.id.cb_is_whole_table).isChecked) {
                    findViewById<TextView>(R.id.tv_select_food).text = StringUtils.getString(R.string.string_select_food)
                    rvUrgeTableFoodAdapter?.updateReturnSelectPosition(-1)
                }
            }

        })
    }

    /**
     * Switching table or mode rebuilds the adapter from the new order, and drops the dishes picked
     * on the previous one.
     */
    fun updateSelectTable(selectTable: Table, tableOrderBean: TableOrderBean, isUrgeTable: Boolean) {
        uploadDishBeans.clear()
        returnFoodBean = null
        findViewById<TextView>(R.id.tv_select_food).text = StringUtils.getString(R.string.string_select_food)
        this.selectTable = selectTable
        realIsUrgeTable = isUrgeTable
        findViewById<TextView>(R.id.tv_title).text = if (isUrgeTable) StringUtils.getString(R.string.string_urge_dishes) else StringUtils.getString(R.string.string_return_dishes)
        findViewById<TextView>(R.id.tv_select_table).text = selectTable.tableName
        this.tableOrderBean = tableOrderBean
        setOrderFoodAdapter()
    }

    override fun onClick(v: View) {
        if (v == findViewById<TextView>(R.id.tv_cancel)) {
            dismiss()
        } else if (v == findViewById<TextView>(R.id.tv_sure)) {
            // Urge mode needs at least one picked dish or the whole-table box.
            if (uploadDishBeans.size == 0 && realIsUrgeTable && !findViewById<CheckBox>(R.id.cb_is_whole_table).isChecked) {
                T.showShort(context, StringUtils.getString(R.string.string_select_foods))
            } else if (!(findViewById<CheckBox>(R.id.cb_is_whole_table).isChecked || returnFoodBean != null || realIsUrgeTable)) {
                T.showShort(context, StringUtils.getString(R.string.string_select_foods))
            } else if (findViewById<TextView>(R.id.tv_select_table).text.toString().equals(StringUtils.getString(R.string.string_select_table)) || selectTable == null) {
                T.showShort(context, StringUtils.getString(R.string.string_select_table))
            } else if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.et_username).text.toString())) {
                // Username and password are checked only after the selection checks pass, and each
                // shows an inline error on its field instead of a toast.
                StringUtils.setEdittextError(findViewById<AppCompatEditText>(R.id.et_username), StringUtils.getString(R.string.string_username_empty_error))
            } else if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.et_password).text.toString())) {
                StringUtils.setEdittextError(findViewById<AppCompatEditText>(R.id.et_password), StringUtils.getString(R.string.string_password_empty))
            } else if (realIsUrgeTable) {
                if (findViewById<CheckBox>(R.id.cb_is_whole_table).isChecked) {
                    onClickUrgeListener?.clickUrgeTable(selectTable.tableNo, findViewById<AppCompatEditText>(R.id.et_username).text.toString(), findViewById<AppCompatEditText>(R.id.et_password).text.toString())
                } else {
                    // The picked dishes are sent as a JSON array string made by Gson.
                    onClickUrgeListener?.clickUrgeFood(selectTable.tableNo, Gson().toJson(uploadDishBeans), findViewById<AppCompatEditText>(R.id.et_username).text.toString(), findViewById<AppCompatEditText>(R.id.et_password).text.toString())
                }

            } else {
                // The checkbox state tells the listener whether the whole table is returned. In
                // that case returnFoodBean may be null.
                onClickReturnListener?.clickReturn(findViewById<CheckBox>(R.id.cb_is_whole_table).isChecked, selectTable.tableNo, returnFoodBean, findViewById<AppCompatEditText>(R.id.et_username).text.toString(), findViewById<AppCompatEditText>(R.id.et_password).text.toString())
            }
        } else if (v == findViewById<TextView>(R.id.tv_select_table)) {
            onClickTableListener?.onClickTable()
        }
    }

    interface OnClickTableListener {
        fun onClickTable()
    }

    interface OnClickReturnListener {
        fun clickReturn(isReturnTable: Boolean, tableId: String, returnFoodBean: AccountTableModel?, userName: String, password: String)
    }

    interface OnClickUrgeListener {
        fun clickUrgeFood(tableId: String, dishInfos: String, userName: String, password: String)
        fun clickUrgeTable(tableId: String, userName: String, password: String)
    }
}
