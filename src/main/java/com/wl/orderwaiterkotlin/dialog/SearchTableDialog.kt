/*
 * Shows every table from the given groups in a list, narrows it as the user types, and reports the
 * tapped table to a listener. The constructor stores the groups and fills the list once with an
 * empty query. Each text change then calls updateSelectBeans, which rebuilds selectedTables and
 * hands off to setTableResultAdapter. That method builds the adapter on the first call and only
 * refreshes it on later calls. Clicks are mapped back through selectedTables, so positions always
 * match the list currently shown.
 */
package com.wl.orderwaiterkotlin.dialog

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.weldalia.tualisongcan.dialog.CantCancelDialog
import com.bralario.util.DensityUtils
import com.bralario.util.OnRvItemClickListener
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.adapter.RvSearchTableResultAdapter
import com.wl.orderwaiterkotlin.bean.Table
import com.wl.orderwaiterkotlin.bean.TableInfoBeanItem

import kotlinx.android.synthetic.main.layout_dialog_search_table.*

class SearchTableDialog(context: Context, themeResId: Int, tableBeans: ArrayList<TableInfoBeanItem>) :
    CantCancelDialog(context, themeResId) {

    var onSelectTableListener: OnSelectTableListener? = null
    var rvSearchTableResultAdapter: RvSearchTableResultAdapter? = null
    var tableBeans = arrayListOf<TableInfoBeanItem>()
    // Flat list of the tables currently shown, and the backing list of the adapter.
    var selectedTables = arrayListOf<Table>()
    val TAG = "SearchTableDialog"

    constructor(context: Context, tableBeans: ArrayList<TableInfoBeanItem>) :
            this(context, R.style.normal_dialog_theme, tableBeans)

    init {
        setContentView(R.layout.layout_dialog_search_table)
        window?.setLayout(DensityUtils.dp2px(context, 600f), DensityUtils.dp2px(context, 400f))
        rv_search_table_result.layoutManager = LinearLayoutManager(context)
        tv_back.setOnClickListener { dismiss() }
        // The constructor parameter shadows the property, so the qualified name is needed. This
        // must happen before updateSelectBeans, which reads the property.
        this@SearchTableDialog.tableBeans = tableBeans
        updateSelectBeans("")
        et_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateSelectBeans(et_search.text.toString())
                // The clear icon is visible only while there is text to clear.
                if (TextUtils.isEmpty(et_search.text)) {
                    iv_clear.visibility = View.GONE
                } else {
                    iv_clear.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        iv_clear.setOnClickListener {
            // Setting empty text fires afterTextChanged, which restores the full list and hides
            // the icon.
            et_search.setText("")
        }
    }

    fun updateSelectBeans(searchContent: String) {
        // The adapter keeps this list instance, so it is refilled in place
        selectedTables.clear()
        // With an empty query, the tables of all groups are flattened in group order.
        if (TextUtils.isEmpty(searchContent)) {
            tableBeans.forEach {
                selectedTables.addAll(it.table)
            }
        } else {
            tableBeans.forEach {
                selectedTables.addAll(it.table.filter {
                    // A case-sensitive substring match on either field. For example, the query "1"
                    // keeps a table numbered "A10".
                    it.tableName.contains(searchContent) || it.tableNo.contains(
                        searchContent
                    )
                })
            }
        }
        setTableResultAdapter()
    }

    fun setTableResultAdapter() {
        // The first call, from init, creates the adapter. Later calls only notify it, which relies
        // on selectedTables staying the same instance.
        if (rvSearchTableResultAdapter == null) {
            rvSearchTableResultAdapter = RvSearchTableResultAdapter(selectedTables)
            rv_search_table_result.adapter = rvSearchTableResultAdapter
        } else {
            rvSearchTableResultAdapter?.notifyDataSetChanged()
        }
        // Reassigned on every refresh. The lookup happens at click time, so a position indexes the
        // filtered list as it is now.
        rvSearchTableResultAdapter?.onRvItemClickListener = object :
            OnRvItemClickListener {
            override fun onItemClick(position: Int) {
                onSelectTableListener?.selectTable(selectedTables[position])
            }

        }
    }

    interface OnSelectTableListener {
        fun selectTable(table: Table)
    }
}
