/*
 * Lets the user pick a table from the floors and tables loaded by GetTableViewModel and hands it
 * back to the calling screen as an activity result. Each LiveData result refills tableBeans.
 * screeningTables then flattens the chosen floor's tables into selectTables, which backs a single
 * reused RvTableAdapter. Taps on the grid and picks from the search dialog both go to
 * transTableToActivity, where flags read from the launching intent decide which table statuses are
 * accepted.
 */
package com.wl.orderwaiterkotlin.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.bralario.util.OnRvItemClickListener
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.adapter.RvFloorsAdapter
import com.wl.orderwaiterkotlin.adapter.RvTableAdapter
import com.wl.orderwaiterkotlin.base.KotlinBaseActivity
import com.wl.orderwaiterkotlin.bean.Table
import com.wl.orderwaiterkotlin.bean.TableInfoBeanItem
import com.wl.orderwaiterkotlin.dialog.NormalMsgDialog
import com.wl.orderwaiterkotlin.dialog.SearchTableDialog
import com.wl.orderwaiterkotlin.utils.AppConstants
import com.wl.orderwaiterkotlin.utils.LogUtils
import com.wl.orderwaiterkotlin.utils.StringUtils
import com.wl.orderwaiterkotlin.utils.TableStatusUtil
import com.wl.orderwaiterkotlin.viewmodel.GetTableViewModel

import kotlinx.android.synthetic.main.activity_table.*

class TableActivity : KotlinBaseActivity() {
    val TAG = "TableActivity"
    lateinit var getTableViewModel: GetTableViewModel
    var rvTableAdapter: RvTableAdapter? = null
    var rvFloorsAdapter: RvFloorsAdapter? = null
    // Floor groups from the view model; each item carries a floor name and its list of tables.
    var tableBeans = ArrayList<TableInfoBeanItem>()
    // The same list instance is handed to RvTableAdapter, so it is only cleared and refilled in
    // place, never reassigned.
    var selectTables = ArrayList<Table>()
    var isNeedTableOrdered = true
    var isReleaseTable = false
    var isNeedEmptyTable = false
    var searchTableDialog: SearchTableDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_table)
        // Unless the caller says otherwise, an ordered table is required, and the release and
        // empty-table modes are off.
        isNeedTableOrdered = intent.getBooleanExtra(AppConstants.TRANS_IS_NEED_TABLE_ORDERED, true)
        isReleaseTable = intent.getBooleanExtra(AppConstants.TRANS_IS_RELEASE_TABLE, false)
        isNeedEmptyTable = intent.getBooleanExtra(AppConstants.TRANS_IS_NEED_EMPTY_ORDERED, false)
        // The table grid shows eight tables per row.
        rv_tables.layoutManager = GridLayoutManager(this@TableActivity, 8)
        rv_flow.layoutManager = LinearLayoutManager(this@TableActivity, LinearLayoutManager.HORIZONTAL, false)
        getTableViewModel = ViewModelProviders.of(this).get(GetTableViewModel::class.java)
        lifecycle.addObserver(getTableViewModel)
        // On every result the floor strip gets a new RvFloorsAdapter while the table adapter is
        // reused, and screeningTables("") first shows the tables of every floor.
        getTableViewModel.baseResultLiveData.observe(this, Observer {
            tableBeans.clear()
            tableBeans.addAll(it)

            screeningTables("")
            rvFloorsAdapter = RvFloorsAdapter(tableBeans)
            rv_flow.adapter = rvFloorsAdapter
            // Picking a floor refilters selectTables to that floor; the empty string or the
            // localized "all" label shows every floor.
            rvFloorsAdapter?.onClickFloorListener = object : RvFloorsAdapter.OnClickFloorListener {
                override fun clickFloor(floor: String) {
                    screeningTables(floor)
                }

            }
        })
        getTableViewModel.queryStatusLiveData.observe(this, queryStatusObserver)
        getTableViewModel.errorMsgLiveData.observe(this, errorMsgObserver)
        // Observers are attached before the request, so the first result reaches them.
        getTableViewModel.getTables()
        iv_back.setOnClickListener {
            finish()
        }
        tv_query_table.setOnClickListener {
            // A new dialog is built on each tap from the current tableBeans; the reference is kept
            // so onDestroy can cancel it.
            searchTableDialog = SearchTableDialog(this@TableActivity, tableBeans)
            searchTableDialog?.let {
                it.show()
            }
            searchTableDialog?.onSelectTableListener = object : SearchTableDialog.OnSelectTableListener {
                override fun selectTable(table: Table) {
                    //判断桌台状态是否符合要求
                    transTableToActivity(table)
                }

            }
        }
    }

    // Either returns the table to the caller with RESULT_CODE_FOR_TABLE and finishes, or shows a
    // message dialog and stays open. The modes are checked in order: isNeedEmptyTable wins over
    // isReleaseTable, which wins over isNeedTableOrdered. For example, in release mode a table
    // with status "O" only gets the no-need-to-release message.
    fun transTableToActivity(table: Table) {
        LogUtils.d("")
        if(isNeedEmptyTable){
            //转台-selectNewTable
            if(table.tableStatus == "V"){
                val intent = Intent()
                intent.putExtra(AppConstants.TRANS_TABLE_BEAN, table)
                setResult(AppConstants.RESULT_CODE_FOR_TABLE, intent)
                finish()
            }else{
                normalMsgDialog = 
                    NormalMsgDialog(this@TableActivity,  StringUtils.getString(R.string.string_need_select_emtpy_table), false, true)
                
                normalMsgDialog?.show()
            }
        }else if (isReleaseTable) {
            //解台-releaseTable
            if (table.tableStatus != "N" && table.tableStatus != "D") {
                // The message joins the table name, the status name from TableStatusUtil and
                // several string resources.
                normalMsgDialog = 
                    NormalMsgDialog(this@TableActivity, table.tableName + StringUtils.getString(R.string.string_is) + TableStatusUtil.returnTableStatusName(table.tableStatus) + StringUtils.getString(R.string.string_table_no_colon) + StringUtils.getString(R.string.string_comma) + StringUtils.getString(R.string.string_no_need_release_table), false, true)
                
                normalMsgDialog?.show()
            } else {
                val intent = Intent()
                intent.putExtra(AppConstants.TRANS_TABLE_BEAN, table)
                setResult(AppConstants.RESULT_CODE_FOR_TABLE, intent)
                finish()
            }
        } else if (isNeedTableOrdered && table.tableStatus != "O") {
            //判断桌台状态若符合要求，则跳转至对应页面
            normalMsgDialog = 
                NormalMsgDialog(this@TableActivity,  StringUtils.getString(R.string.string_please_select_ordered_table), false, true)
            
            // Reached only when neither the empty-table nor the release mode is set, an ordered
            // table is required and the status is not "O".
            normalMsgDialog?.show()
        } else {

            // When isNeedTableOrdered is false and no other mode is set, a table of any status is
            // returned.
            val intent = Intent()
            intent.putExtra(AppConstants.TRANS_TABLE_BEAN, table)
            setResult(AppConstants.RESULT_CODE_FOR_TABLE, intent)
            finish()
        }
    }

    // The floor name must match exactly. Groups are added in tableBeans order, so the grid keeps
    // the view model's floor order.
    fun screeningTables(floor: String) {
        selectTables.clear()
        if (TextUtils.isEmpty(floor) || StringUtils.getString(R.string.string_all)==floor) {
            for (item in tableBeans) {
                selectTables.addAll(item.table)
            }
        } else {
            for (item in tableBeans) {
                if (item.floor == floor) {
                    selectTables.addAll(item.table)
                }
            }
            setRvTableAdapter()
        }
        setRvTableAdapter()
    }

    // The adapter is created on the first call only; later calls just notify it, because it
    // already holds selectTables. The click listener reads selectTables at click time, so a
    // position maps into the list as currently filtered.
    fun setRvTableAdapter(){
        if (rvTableAdapter == null) {
            rvTableAdapter = RvTableAdapter(selectTables)
            rv_tables.adapter = rvTableAdapter
        } else {
            rvTableAdapter?.let {
                it.notifyDataSetChanged()
            }
        }
        rvTableAdapter?.onRvItemClickListener = object : OnRvItemClickListener {
            override fun onItemClick(position: Int) {
                transTableToActivity(selectTables[position])
            }
        }

    }

    // Cancelling both dialogs here keeps them from outliving the activity's window.
    override fun onDestroy() {
        super.onDestroy()
        searchTableDialog?.let {
            it.cancel()
        }
        normalMsgDialog?.let {
            it.cancel()
        }
    }
}
