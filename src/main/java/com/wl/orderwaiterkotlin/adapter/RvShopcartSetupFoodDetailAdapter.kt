/*
 * Lists the components of one set meal inside a cart row, one line per component with its name and
 * quantity.
 */
package com.wl.orderwaiterkotlin.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.GroupComposeDishInfo

class RvShopcartSetupFoodDetailAdapter(var setupDishInfos: ArrayList<GroupComposeDishInfo>): RecyclerView.Adapter<RvShopcartSetupFoodDetailAdapter.ViewHolder>() {
    /**
     * Logs each component name once when the adapter is built, before any binding happens.
     */
    init {
        for (setupDishInfo in setupDishInfos) {
            Log.d("setupDishInfos", "onBindViewHolder: result" + setupDishInfo.DishName)
        }
    }
    class ViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return setupDishInfos.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RvShopcartSetupFoodDetailAdapter.ViewHolder {
        return RvShopcartSetupFoodDetailAdapter.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_rv_shopcart_setupfood_detail_item, parent, false))
    }

    override fun onBindViewHolder(holder: RvShopcartSetupFoodDetailAdapter.ViewHolder, position: Int) {
        // Name and quantity are joined by a bare "x", so a component named Rice with quantity 2
        // shows as "Ricex2".
        holder.itemView.findViewById<TextView>(R.id.tv_food_name_num).text = setupDishInfos[position].DishName + "x" + setupDishInfos[position].DishQuantity
    }

}
