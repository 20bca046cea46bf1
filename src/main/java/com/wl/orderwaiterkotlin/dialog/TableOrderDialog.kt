/*
 * Shows a read-only summary of one table's orders: the table name, the number of orders, the total
 * amount and a scrolling list of the orders. Every value is read once in the constructor from the
 * given Table and TableOrderBean, and nothing updates afterwards. The back button only dismisses.
 */
package com.wl.orderwaiterkotlin.dialog

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weldalia.tualisongcan.dialog.CantCancelDialog
import com.bralario.util.DensityUtils
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.adapter.RvQueryTableOrderAdapter
import com.wl.orderwaiterkotlin.bean.Table
import com.wl.orderwaiterkotlin.bean.TableOrderBean
import com.wl.orderwaiterkotlin.utils.StringUtils

/**
 *描述  查桌弹窗
 */
class TableOrderDialog(
    context: Context,
    themeResId: Int,
    selectQueryTableBean: Table,
    tableOrderBean: TableOrderBean
) :
    CantCancelDialog(context, themeResId) {

    val TAG = "TableOrderDialog"
    var rvOrderFoodAdapter: RvQueryTableOrderAdapter? = null

    constructor(
        context: Context,
        selectQueryTableBean: Table,
        tableOrderBean: TableOrderBean
    ) : this(
        context,
        R.style.normal_dialog_theme,
        selectQueryTableBean,
        tableOrderBean
    ) {
    }


    init {
        setContentView(R.layout.layout_dialog_table_order)
        // The dialog is a fixed 600 by 400 dp box, converted to pixels. Content larger than this
        // scrolls inside the list.
        window?.setLayout(
            DensityUtils.dp2px(context, 600.0f),
            DensityUtils.dp2px(context, 400.0f)
        )
        val rvSearchTableOrder = findViewById<RecyclerView>(R.id.rv_search_table_order)
        // The list needs a layout manager before it can show the adapter set at the end of init.
        rvSearchTableOrder.layoutManager = LinearLayoutManager(context)
        findViewById<TextView>(R.id.tv_back).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_table_number).text= selectQueryTableBean.tableName
        // The count is the size of the same AccountTableModel list handed to the adapter, so the
        // number shown matches the rows listed.
        findViewById<TextView>(R.id.tv_order_number).text= tableOrderBean.AccountTableModel.size.toString()
        // The AllMoney text is parsed to a double and reformatted by the StringUtils helpers, and
        // then the currency unit string is appended.
        findViewById<TextView>(R.id.tv_total_money).text= StringUtils.makeDoubleDecimalTwo(
            StringUtils.parseDouble(
                tableOrderBean.AllMoney
            )
        ) + StringUtils.getString(R.string.string_cn_money_unit_yuan)

        rvOrderFoodAdapter = RvQueryTableOrderAdapter(tableOrderBean.AccountTableModel)
        findViewById<RecyclerView>(R.id.rv_search_table_order).adapter = rvOrderFoodAdapter
    }
}
