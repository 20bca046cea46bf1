/*
 * Shows a full-height popup menu with three query choices. Each choice sends a fixed integer code
 * to onSelectQueryTypeListener and then dismisses the popup. The layout is inflated once in init
 * and kept in mMenuView, which the click and touch handlers read later. A touch listener on the
 * whole content closes the popup when a touch ends below the top of the ll_root view.
 */
package com.wl.orderwaiterkotlin.dialog

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.view.CompatPopupWindow

class QueryPopupwindow(context: Activity) : CompatPopupWindow(context) {
    /**
     * Assigned at the start of init, so the later !! accesses find it set.
     */
    private var mMenuView: View? = null

    var onSelectQueryTypeListener:OnSelectQueryTypeListener?=null

    init {
        val inflater =
            context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mMenuView = inflater.inflate(R.layout.layout_popup_query, null)
        mMenuView!!.findViewById<TextView>(R.id.tv_bill).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
        // Codes 200, 201 and 202 go out for the tv_bill, tv_pre_order and tv_sale_out rows.
        onSelectQueryTypeListener?.selectQueryType(200)
                dismiss()
            }
        })

        mMenuView!!.findViewById<TextView>(R.id.tv_pre_order).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onSelectQueryTypeListener?.selectQueryType(201)
                dismiss()
            }
        })

        mMenuView!!.findViewById<TextView>(R.id.tv_sale_out).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onSelectQueryTypeListener?.selectQueryType(202)
                dismiss()
            }
        })

        setContentView(mMenuView)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.MATCH_PARENT

        // Focusable, so the popup receives input while it is shown.
        isFocusable = true

        setBackgroundDrawable(ColorDrawable(0))
        // dismiss when the touch is released below the top of the content
        mMenuView!!.setOnTouchListener(object : View.OnTouchListener {

            override fun onTouch(v: View, event: MotionEvent): Boolean {

                // This local hides the popup's height property; it holds ll_root's top offset in
                // pixels.
                val height = mMenuView!!
                    .findViewById<View>(R.id.ll_root).getTop()
                val y = event.getY().toInt()
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Example: with ll_root at top 120, releasing at y 300 closes the popup, while
                    // releasing at y 50 keeps it open.
                    if (y > height) {
                        dismiss()
                    }
                }
                // Returning true consumes every touch on the content view.
                return true
            }
        })
    }


    interface OnSelectQueryTypeListener{
        fun selectQueryType(queryType:Int)
    }
}
