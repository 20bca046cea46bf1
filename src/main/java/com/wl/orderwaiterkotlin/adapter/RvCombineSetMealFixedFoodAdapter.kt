/*
 * Lists the fixed dishes of a set meal, which have no quantity controls. Each row shows the dish
 * name and its taste request, or a default taste string when no request is set. Tapping the taste
 * text hands that row's FixedDishInfo to onClickTasteListener. The owner sets this listener after
 * construction, and if it is null, taps do nothing.
 */
package com.wl.orderwaiterkotlin.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.FixedDishInfo
import com.wl.orderwaiterkotlin.utils.StringUtils

class RvCombineSetMealFixedFoodAdapter(var fixedDishInfos: List<FixedDishInfo>) :
    RecyclerView.Adapter<RvCombineSetMealFixedFoodAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_combine_setmeal_fixed_food_item,
            parent,
            false
        )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return fixedDishInfos.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_food_name).text =
            fixedDishInfos[position].DishName
        // A null or empty DishRequest falls back to the string_taste resource; otherwise the
        // request is shown as it is.
        holder.itemView.findViewById<TextView>(R.id.tv_taste).text =
            if (TextUtils.isEmpty(fixedDishInfos[position].DishRequest)) StringUtils.getString(R.string.string_taste) else fixedDishInfos[position].DishRequest
        holder.itemView.findViewById<TextView>(R.id.tv_taste).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // The listener gets the list entry at the position captured when the row was
                // bound.
                onClickTasteListener?.onClickTaste(fixedDishInfos[position])
            }
        })
    }

    /**
     * Null by default, in which case taste taps are ignored.
     */
    var onClickTasteListener: OnClickTasteListener? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnClickTasteListener {
        fun onClickTaste(fixedDishInfo: FixedDishInfo)
    }
}
