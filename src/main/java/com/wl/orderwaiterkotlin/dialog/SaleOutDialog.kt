/*
 * Shows a read-only, vertically scrolling list of the SaleoutBeanItem entries given at
 * construction, in a window fixed at 600 by 400 dp. Its only control is tv_back, which dismisses
 * it.
 */
package com.wl.orderwaiterkotlin.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.weldalia.tualisongcan.dialog.CantCancelDialog
import com.bralario.util.DensityUtils
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.adapter.RvQuerySaleoutAdapter
import com.wl.orderwaiterkotlin.bean.SaleoutBeanItem

class SaleOutDialog : CantCancelDialog {
    val TAG = "SaleOutDialog"

    /**
     * Uses the app's normal dialog theme.
     */
    constructor(context: Context, saleoutBeans: ArrayList<SaleoutBeanItem>) : this(
        context,
        R.style.normal_dialog_theme,
        saleoutBeans
    ) {

    }

    constructor(context: Context, themeResId: Int, saleoutBeans: ArrayList<SaleoutBeanItem>) : super(
        context,
        themeResId
    ) {
        setContentView(R.layout.layout_dialog_saleout_result)
        // Both width and height are fixed in dp, converted to pixels, rather than wrapping the
        // list. The call is skipped if there is no window.
        window?.setLayout(DensityUtils.dp2px(context, 600f), DensityUtils.dp2px(context, 400f))
        val layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The list is handed over once and the adapter lives only in this local, so the dialog
        // itself offers no way to refresh the rows.
        val searchTableResultAdapter = RvQuerySaleoutAdapter(saleoutBeans)
        findViewById<RecyclerView>(R.id.rv_search_saleout).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rv_search_saleout).adapter = searchTableResultAdapter
        findViewById<TextView>(R.id.tv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
    }
}
