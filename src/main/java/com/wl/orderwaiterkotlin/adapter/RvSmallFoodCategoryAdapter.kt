/*
 * Shows small food categories as a list of names and highlights one selected row in the theme
 * tint, with the others white. The host owns the selection. A tap only reports its position
 * through onItemClickListener, and the highlight moves when the host calls
 * updateSelectFoodItemPosition, which rebinds every row.
 */
package com.wl.orderwaiterkotlin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bralario.util.OnRvItemClickListener
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.ScDishInfo
import com.wl.orderwaiterkotlin.utils.SaveUtils
import com.wl.orderwaiterkotlin.utils.StringUtils

class RvSmallFoodCategoryAdapter(var scDishInfo: List<ScDishInfo>): RecyclerView.Adapter<RvSmallFoodCategoryAdapter.ViewHolder>() {

    var onItemClickListener: OnRvItemClickListener? = null

    /**
     * -1 matches no position, so no row is highlighted until a selection is set.
     */
    var selectSmallCategoryPosition: Int = -1

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return scDishInfo.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RvSmallFoodCategoryAdapter.ViewHolder {
        return RvSmallFoodCategoryAdapter.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_rv_small_food_category_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // While SaveUtils reports a first menu load, every bind resets the selection to the first
        // row, overriding any value set through updateSelectFoodItemPosition.
        if (SaveUtils.getFoodMenuIsFirstLoad()) {
            selectSmallCategoryPosition = 0
        }
        if (position == selectSmallCategoryPosition) {
            holder.itemView.setBackgroundColor(StringUtils.getColor(R.color.alpah_theme_red))
        } else {
            holder.itemView.setBackgroundColor(StringUtils.getColor(R.color.white))
        }
        holder.itemView.findViewById<TextView>(R.id.tv_small_category_name).text = scDishInfo[position].SmallCategoryName
        // The click only reports the position, and the highlight stays where it is until the host
        // sets a new selection.
        holder.itemView.setOnClickListener {
            if (onItemClickListener != null) {
                onItemClickListener!!.onItemClick(position)
            }
        }
    }

    fun updateSelectFoodItemPosition(selectSmallFoodCategoryPosition : Int) {
        this.selectSmallCategoryPosition = selectSmallFoodCategoryPosition
        // The whole list is rebound because both the old and the new highlighted rows must
        // repaint.
        this.notifyDataSetChanged()
    }
}
