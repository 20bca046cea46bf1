/*
 * Shows a list of strings in a popup with a caller-given width and a fixed height of 200dp, and
 * passes row taps on to a listener the caller sets. The constructor inflates the layout, sizes the
 * window, attaches a RecyclerView adapter and installs a relay listener on it.
 */
package com.wl.orderwaiterkotlin.popupwindow

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralario.util.DensityUtils
import com.bralario.util.OnRvItemClickListener
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.adapter.RvSelectItemsAdapter

class SelectItemsPopupWindow(context: Context, var popWidth: Int, items: ArrayList<String>) : PopupWindow(context) {
    var items = items
    var rvSelectItemsAdapter:RvSelectItemsAdapter? = null
    var onRvItemClickListener:OnRvItemClickListener? = null
    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_popop_select_items_normal, null, false)
        contentView = inflate
        width = popWidth
        height = DensityUtils.dp2px(context, 200f)
        // A background drawable is set so that the outside-touch dismissal enabled on the next
        // line also works on older Android versions.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true

        //rv_select_items
        inflate.findViewById<RecyclerView>(R.id.rv_select_items).layoutManager = LinearLayoutManager(context)
        rvSelectItemsAdapter = RvSelectItemsAdapter(items)
        inflate.findViewById<RecyclerView>(R.id.rv_select_items).adapter = rvSelectItemsAdapter
        //item点击事件
        rvSelectItemsAdapter?.onRvItemClickListener = object :OnRvItemClickListener{
            override fun onItemClick(position: Int) {
                // The popup's listener is read at tap time, so it may be set after construction;
                // while it is null, taps are ignored.
                onRvItemClickListener?.onItemClick(position)
            }
        }
    }
}
