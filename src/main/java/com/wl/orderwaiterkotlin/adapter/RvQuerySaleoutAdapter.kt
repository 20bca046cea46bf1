/*
 * Shows a read-only list of SaleoutBeanItem entries, one row each, with DishID, DishName,
 * DishPrice and DishUnit in separate TextViews. No row has a click listener. The list is read on
 * every bind, so after the caller changes saleoutBeans it must notify the adapter.
 */
package com.wl.orderwaiterkotlin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.SaleoutBeanItem

import java.util.ArrayList

class RvQuerySaleoutAdapter(var saleoutBeans: ArrayList<SaleoutBeanItem>) : RecyclerView.Adapter<RvQuerySaleoutAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_query_saleout_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return saleoutBeans.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each field goes straight to setText with no formatting, so for example the price appears
        // exactly as DishPrice holds it.
        holder.itemView.findViewById<TextView>(R.id.tv_food_id).setText(saleoutBeans.get(position).DishID)
        holder.itemView.findViewById<TextView>(R.id.tv_food_name).setText(saleoutBeans.get(position).DishName)
        holder.itemView.findViewById<TextView>(R.id.tv_food_price).setText(saleoutBeans.get(position).DishPrice)
        holder.itemView.findViewById<TextView>(R.id.tv_food_unit).setText(saleoutBeans.get(position).DishUnit)
    }


}
