/*
 * Lists hung-up orders by table number and highlights a single selected row. selectPosition holds
 * the selected index, and -1 means nothing is selected. A tap passes the position to the listener,
 * stores it as the selection, and rebinds every row so that only the selected one gets the layered
 * background.
 */
package com.wl.orderwaiterkotlin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bralario.util.OnRvItemClickListener
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.HangUpOrderBean

class RvHangupTableAdapter(var hangupOrderBeans: List<HangUpOrderBean>) :
    RecyclerView.Adapter<RvHangupTableAdapter.ViewHolder>() {


    var onRvItemClickListener: OnRvItemClickListener? = null
    /**
     * -1 matches no position, so no row is highlighted until the first tap.
     */
    var selectPosition: Int = -1

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RvHangupTableAdapter.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_rv_hangup_table_id_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return hangupOrderBeans.size
    }

    override fun onBindViewHolder(holder: RvHangupTableAdapter.ViewHolder, position: Int) {

        holder.itemView.findViewById<TextView>(R.id.tv_table_number).text = hangupOrderBeans[position].tableNumberId

        if (selectPosition == position) {
            holder.itemView.findViewById<TextView>(R.id.tv_table_number).setBackgroundResource(R.drawable.shape_red_stroke_layer_solid)
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_table_number).setBackgroundResource(R.drawable.shape_red_stroke_white_solid)
        }

        // The listener runs before selectPosition changes, so it still sees the previous
        // selection. notifyDataSetChanged then rebinds every row, which clears the old highlight.
        holder.itemView.setOnClickListener {
            onRvItemClickListener?.onItemClick(position)
            selectPosition = position
            notifyDataSetChanged()

        }
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
