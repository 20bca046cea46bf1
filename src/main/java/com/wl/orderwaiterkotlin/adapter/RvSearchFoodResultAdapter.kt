/*
 * Shows dish search results and reports taps. Each row shows a DishBasic's name, ID, price and
 * unit from selectedFoods. Clicking a row passes its index to onRvItemClickListener, so the caller
 * can fetch the dish with selectedFoods[index]. The list is a var held by reference, so a new
 * result set must be assigned and followed by a notify call to appear.
 */
package com.wl.orderwaiterkotlin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bralario.util.OnRvItemClickListener
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.DishBasic
import kotlinx.android.synthetic.main.layout_search_food_result_item.view.*

import java.util.ArrayList

class RvSearchFoodResultAdapter(var selectedFoods: ArrayList<DishBasic>) : RecyclerView.Adapter<RvSearchFoodResultAdapter.ViewHolder>() {
    var onRvItemClickListener: OnRvItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_search_food_result_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return selectedFoods.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.tv_food_name.text = selectedFoods[position].DishName
        holder.itemView.tv_food_code.text=selectedFoods[position].DishID
        holder.itemView.tv_food_price.text = selectedFoods[position].DishPrice
        holder.itemView.tv_food_unit.text = selectedFoods[position].DishUnit

        // Safe call: with no listener set, the click is ignored.
        holder.itemView.setOnClickListener {
            onRvItemClickListener?.onItemClick(position)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
