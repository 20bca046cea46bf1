/*
 * Shows the given tastes as a three-column grid and builds a comma-separated taste string in an
 * edit box. Tapping a grid item appends that taste unless it is already an entry. The confirm
 * button either flags an empty box or passes the text to onClickTasteListener, and leaves the
 * dialog open.
 */
package com.wl.orderwaiterkotlin.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.weldalia.tualisongcan.dialog.CantCancelDialog
import com.bralario.util.DensityUtils
import com.bralario.util.OnRvItemClickListener
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.adapter.RvTastesAdapter
import com.wl.orderwaiterkotlin.bean.TasteDaoBean
import com.wl.orderwaiterkotlin.utils.StringUtils
import kotlinx.android.synthetic.main.layout_dialog_select_taste.*
import java.util.ArrayList

class SelectTasteDialog : CantCancelDialog {

    /**
     * Kept so the item click listener can be attached after the adapter is built.
     */
    var rvTasteAdapter: RvTastesAdapter? = null
    /**
     * Receives the final taste text on confirm; if it is null, confirming does nothing.
     */
    var onClickTasteListener:OnClickTasteListener?= null

    interface OnClickTasteListener {
        fun onClickTaste(tasteContent: String)
    }

    constructor(context: Context, tasteContents: ArrayList<TasteDaoBean>) : this(
        context,
        R.style.normal_dialog_theme,
        tasteContents
    )

    constructor(context: Context, themeResId: Int, tasteContents: ArrayList<TasteDaoBean>) :
            super(context, themeResId) {
        setContentView(R.layout.layout_dialog_select_taste)
        window?.setLayout(DensityUtils.dp2px(context, 450f), DensityUtils.dp2px(context, 470f))
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // An empty list hides the grid, so only the edit box is usable.
        rv_tastes.visibility = if (tasteContents.size == 0) View.GONE else View.VISIBLE
        rv_tastes.layoutManager = GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL, false)
        rvTasteAdapter = RvTastesAdapter(tasteContents)
        rv_tastes.adapter = rvTasteAdapter
        rvTasteAdapter?.onRvItemClickListener = object : OnRvItemClickListener {
            // Entries are compared whole and exactly, spaces included: with "Spicy" in the box,
            // tapping "Spicy" adds nothing, but "Very spicy" is still added.
            override fun onItemClick(position: Int) {
                //防止重复添加
                if (!et_taste.text.toString().split(",").contains(tasteContents[position].tasteContent)) {
                    // The comma goes in only when the box already has text: "" becomes "Spicy",
                    // then "Spicy,Less salt".
                    et_taste.setText(
                        "${et_taste.text.toString()}${if (TextUtils.isEmpty(et_taste.text.toString())) "" else ","}${tasteContents[position].tasteContent}"
                    )
                }
            }
        }
        tv_cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        tv_sure.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // An empty box shows an inline error and the listener is not called.
                if (TextUtils.isEmpty(et_taste.text.toString())) {
                    et_taste.error = StringUtils.getString(R.string.string_taste_empty)
                } else {
                    onClickTasteListener?.onClickTaste(et_taste.text.toString())
                }
            }
        })
    }

    /**
     * Replaces the whole text; later grid taps append to this value.
     */
    fun setEtTasteContent(tasteContent: String) {
        et_taste.setText(tasteContent)
    }
}
