/*
 * Offers a three-column grid of return reasons, and tapping one copies its text into tv_taste.
 * Confirming with empty text marks tv_taste with an error. Otherwise it passes that text to the
 * listener without dismissing the dialog itself. Cancel, the back key and touches outside all
 * close it.
 */
package com.wl.orderwaiterkotlin.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.weldalia.tualisongcan.dialog.CantCancelDialog
import com.bralario.util.DensityUtils
import com.bralario.util.OnRvItemClickListener
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.adapter.RvReturnFoodAdapter
import com.wl.orderwaiterkotlin.bean.ReturnFoodDaoBean
import com.wl.orderwaiterkotlin.utils.StringUtils

import kotlinx.android.synthetic.main.layout_dialog_select_return_reason.*

class SelectReturnFoodReasonDialog(context: Context, themeResId: Int, returnFoodReasons: ArrayList<ReturnFoodDaoBean>) :
    CantCancelDialog(context, themeResId) {

    var rvReturnFoodAdapter: RvReturnFoodAdapter? = null
    var onClickReturnFoodReason: OnClickReturnFoodReasonListener? = null

    constructor(context: Context, returnFoodReasons: ArrayList<ReturnFoodDaoBean>) :
            this(context, R.style.normal_dialog_theme, returnFoodReasons)

    init {
        setContentView(R.layout.layout_dialog_select_return_reason)
        window?.setLayout(DensityUtils.dp2px(context, 450f), DensityUtils.dp2px(context, 470f))
        // Both are enabled here, so the dialog can be closed without pressing cancel.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // An empty reason list hides the grid, so only the text field and buttons remain.
        rv_tastes.visibility = if (returnFoodReasons.size == 0) View.GONE else View.VISIBLE
        rv_tastes.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        rvReturnFoodAdapter = RvReturnFoodAdapter(returnFoodReasons)
        rv_tastes.adapter = rvReturnFoodAdapter
        rvReturnFoodAdapter?.onRvItemClickListener = object : OnRvItemClickListener {
            override fun onItemClick(position: Int) {
                // Indexes the same list the adapter was built from, so a position maps directly to
                // a reason. A later tap replaces the earlier text.
                tv_taste.text = returnFoodReasons[position].returnFoodReason
            }

        }
        tv_cancel.setOnClickListener { dismiss() }
        tv_sure.setOnClickListener {
            // The text comes only from a tapped reason, so it stays empty until the user picks
            // one.
            if (TextUtils.isEmpty(tv_taste.text.toString())) {
                tv_taste.error = StringUtils.getString(R.string.string_taste_empty)
            } else {
                // The dialog stays open after this call unless the listener dismisses it.
                onClickReturnFoodReason?.onClickReturnFoodReason(tv_taste.text.toString())
            }
        }
    }

    interface OnClickReturnFoodReasonListener {
        fun onClickReturnFoodReason(returnReason: String)
    }

}
