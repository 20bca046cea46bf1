/*
 * Shows preorder results passed in by the caller and lets the user submit a new search text. The
 * list is filled once in the constructor. tv_query only checks that et_search is not empty and
 * forwards its text to onClickSearchPreorder, so any results for that text depend on the listener.
 * tv_back dismisses the dialog.
 */
package com.wl.orderwaiterkotlin.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.weldalia.tualisongcan.dialog.CantCancelDialog
import com.bralario.util.DensityUtils
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.adapter.RvSearchPreorderResultAdapter
import com.wl.orderwaiterkotlin.bean.PreOrderBeanItem
import com.wl.orderwaiterkotlin.utils.StringUtils

class SearchPreorderDialog : CantCancelDialog {
    /**
     * Receives the raw et_search text. If left null, a valid query does nothing.
     */
    var onClickSearchPreorder: OnClickSearchPreOrder? = null
    val TAG = "SearchPreorderDialog"

    constructor(
        context: Context,
        preorderSearchResultBeans: ArrayList<PreOrderBeanItem>
    ) : this(context, R.style.normal_dialog_theme, preorderSearchResultBeans) {

    }

    constructor(
        context: Context, themeResId: Int,
        preorderSearchResultBeans: ArrayList<PreOrderBeanItem>
    ) : super(context, themeResId) {
        setContentView(R.layout.layout_dialog_search_preorder)
        // Fixed at 600 by 400 dp converted to pixels; skipped if there is no window.
        window?.setLayout(DensityUtils.dp2px(context, 600f), DensityUtils.dp2px(context, 400f))
        val layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Held only in this local, so the dialog keeps no handle for refreshing the rows after a
        // query.
        val searchPreorderResultAdapter =
            RvSearchPreorderResultAdapter(preorderSearchResultBeans)
        findViewById<RecyclerView>(R.id.rv_search_preorder_result).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rv_search_preorder_result).adapter =
            searchPreorderResultAdapter
        findViewById<TextView>(R.id.tv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        findViewById<TextView>(R.id.tv_query).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // An empty field gets the input-phone error and the callback is skipped. Any
                // non-empty text is passed on with no further format check.
                if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.et_search).text.toString())) {
                    StringUtils.setEdittextError(
                        findViewById<AppCompatEditText>(R.id.et_search),
                        StringUtils.getString(R.string.string_input_phone)
                    );
                    return
                } else {
                    if (onClickSearchPreorder != null) {
                        onClickSearchPreorder!!.clickSearchPreorder(findViewById<AppCompatEditText>(R.id.et_search).text.toString())
                    }
                }
            }

        })
    }

    /**
     * The single argument is named phone but carries whatever text was typed.
     */
    interface OnClickSearchPreOrder {
        fun clickSearchPreorder(phone: String)
    }
}
