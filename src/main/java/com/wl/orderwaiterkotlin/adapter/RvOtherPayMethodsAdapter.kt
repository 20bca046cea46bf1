/*
 * Lists other payment methods, one row per OtherPayTypeBeanItem. Each row shows its ZJF value plus
 * the blank-space string, then its MethodName. Rows 0 and 1 get orange text and the rest black,
 * and only row 1 swaps the small divider for the big one. A row whose IsTop equals the string_y
 * resource, ignoring case, gets the alpha_gray_white background. Any other value gets white.
 * Tapping a row reports its bound position to onRvItemClickListener.
 */
package com.wl.orderwaiterkotlin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bralario.util.OnRvItemClickListener
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.OtherPayTypeBeanItem
import com.wl.orderwaiterkotlin.utils.StringUtils

import java.util.ArrayList

class RvOtherPayMethodsAdapter(var otherPayItems: ArrayList<OtherPayTypeBeanItem>) : RecyclerView.Adapter<RvOtherPayMethodsAdapter.ViewHolder>() {
    var onRvItemClickListener: OnRvItemClickListener? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_dialog_item_other_paymethod, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return otherPayItems.size
    }

    // The first two items are shown in orange, a big divider follows position 1
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tv_mark = holder.itemView.findViewById<TextView>(R.id.tv_mark)
        val tv_paytype_name = holder.itemView.findViewById<TextView>(R.id.tv_other_paymethod_name)
        // Each branch here sets both colors and both divider visibilities because row views are
        // recycled. Otherwise a view bound at position 1 and reused at position 5 would stay
        // orange with a big divider.
        if (position == 0 || position == 1) {
            tv_mark.setTextColor(StringUtils.getColor(R.color.design_text_orange))
            tv_paytype_name.setTextColor(StringUtils.getColor(R.color.design_text_orange))
        } else {
            tv_mark.setTextColor(StringUtils.getColor(R.color.design_text_black))
            tv_paytype_name.setTextColor(StringUtils.getColor(R.color.design_text_black))
        }

        if (position == 1) {
            holder.itemView.findViewById<View>(R.id.view_divider_big).visibility= View.VISIBLE
            holder.itemView.findViewById<View>(R.id.view_divider_small).visibility= View.GONE
        } else {
            holder.itemView.findViewById<View>(R.id.view_divider_big).visibility= View.GONE
            holder.itemView.findViewById<View>(R.id.view_divider_small).visibility= View.VISIBLE
        }

        // The string resource is the left side of equals, so this call works when IsTop holds
        // anything, and a non-matching value falls to the white background.
        if (StringUtils.getString(R.string.string_y).equals(otherPayItems.get(position).IsTop, ignoreCase = true)) {
            holder.itemView.setBackgroundColor(StringUtils.getColor(R.color.alpha_gray_white))
        } else {
            holder.itemView.setBackgroundColor(StringUtils.getColor(R.color.white))
        }

        // These lookups return the same views as tv_mark and tv_paytype_name above.
        holder.itemView.findViewById<TextView>(R.id.tv_mark).setText(otherPayItems.get(position).ZJF + StringUtils.getString(R.string.string_blank_space))
        holder.itemView.findViewById<TextView>(R.id.tv_other_paymethod_name).setText(otherPayItems.get(position).MethodName)

        holder.itemView.setOnClickListener(View.OnClickListener {
            onRvItemClickListener?.onItemClick(position)
        })
    }


}
