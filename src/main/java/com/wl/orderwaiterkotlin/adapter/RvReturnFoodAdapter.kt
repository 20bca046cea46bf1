/*
 * Lists return-food reasons, one row per ReturnFoodDaoBean, and reports which row was tapped.
 * onBindViewHolder writes the reason text into the taste item layout and attaches a click handler.
 * That handler forwards the bound position to onRvItemClickListener, which callers set after
 * building the adapter.
 */
package com.wl.orderwaiterkotlin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bralario.util.OnRvItemClickListener
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.ReturnFoodDaoBean
import kotlinx.android.synthetic.main.layout_rv_taste_item.view.*

import java.util.ArrayList

class RvReturnFoodAdapter(var returnFoodDaoBeans: ArrayList<ReturnFoodDaoBean>) :
    RecyclerView.Adapter<RvReturnFoodAdapter.ViewHolder>() {
    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    var onRvItemClickListener: OnRvItemClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RvReturnFoodAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_rv_taste_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return returnFoodDaoBeans.size
    }

    override fun onBindViewHolder(holder: RvReturnFoodAdapter.ViewHolder, position: Int) {
        holder.itemView.tv_taste.text = returnFoodDaoBeans[position].returnFoodReason
        // The handler is replaced on every bind, so a recycled view reports only the position it
        // was last bound to.
        holder.itemView.setOnClickListener {
            onRvItemClickListener?.onItemClick(position)
        }
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
