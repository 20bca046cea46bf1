/*
 * Displays preorder search results without any click handling. For each PreOrderBeanItem the row
 * shows the consumer name, party size and phone. It also shows an arrival time built from two
 * separate fields. getItemCount follows the list size, so an empty list shows no rows.
 */
package com.wl.orderwaiterkotlin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.PreOrderBeanItem
import kotlinx.android.synthetic.main.layout_search_preorder_result_item.view.*

import java.util.ArrayList

class RvSearchPreorderResultAdapter(var preorderSearchResultBeans: ArrayList<PreOrderBeanItem>) :
    RecyclerView.Adapter<RvSearchPreorderResultAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_search_preorder_result_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return preorderSearchResultBeans.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.tv_name.text = preorderSearchResultBeans[position].ConsumerName
        holder.itemView.tv_people_nums.text = preorderSearchResultBeans[position].ConsumerNum
        holder.itemView.tv_phone_number.text = preorderSearchResultBeans[position].Phone
        // Hour and minute are joined with a colon as they come, and no padding is added here. For
        // example, hour 18 and minute 30 give "18:30", while a minute held as 5 gives "18:5".
        holder.itemView.tv_arrive_time.text = "${preorderSearchResultBeans[position].ArriveHour}:${preorderSearchResultBeans[position].ArriveMinute}"
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
