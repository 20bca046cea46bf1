/*
 * Shows a read-only list of account table order rows. RecyclerView sizes the list from
 * getItemCount, inflates one item layout per holder, and onBindViewHolder copies four fields of
 * the AccountTableModel at each position into that row's text views. There is no click handling.
 * The list is held by reference, so replacing or changing it needs a RecyclerView notify call
 * before it is redrawn.
 */
package com.wl.orderwaiterkotlin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.AccountTableModel
import kotlinx.android.synthetic.main.layout_query_table_order_item.view.*

class RvQueryTableOrderAdapter(var tableOrderBeans: List<AccountTableModel>) : RecyclerView.Adapter<RvQueryTableOrderAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RvQueryTableOrderAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_query_table_order_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return tableOrderBeans.size
    }

    // Each bind reads the model at the given position afresh, so the list must not shrink without
    // a notify; an index past its size would throw.
    override fun onBindViewHolder(holder: RvQueryTableOrderAdapter.ViewHolder, position: Int) {

        holder.itemView.tv_food_id.text = tableOrderBeans[position].AccountDishID
        holder.itemView.tv_food_name.text = tableOrderBeans[position].AccountTableName
        holder.itemView.tv_food_nums.text = tableOrderBeans[position].AccountTableNum
        holder.itemView.tv_food_unit.text = tableOrderBeans[position].AccountTableUnit
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
