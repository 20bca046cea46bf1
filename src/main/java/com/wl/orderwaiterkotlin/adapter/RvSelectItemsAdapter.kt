/*
 * Provides a pick-from-a-list adapter. Each string in itemContents becomes one row of the upload
 * name item layout, and tapping a row sends its index to onRvItemClickListener. The caller
 * resolves the choice with itemContents[index]. With no listener set, taps do nothing.
 */
package com.wl.orderwaiterkotlin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bralario.util.OnRvItemClickListener
import com.wl.orderwaiterkotlin.R
import kotlinx.android.synthetic.main.layout_upload_name_item.view.*

import java.util.ArrayList

class RvSelectItemsAdapter(var itemContents: ArrayList<String>) : RecyclerView.Adapter<RvSelectItemsAdapter.ViewHolder>() {
    var onRvItemClickListener: OnRvItemClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_upload_name_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return itemContents.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.tv_name.text = itemContents[position]
        // A new click handler is set on each bind and captures that bind's position.
        holder.itemView.setOnClickListener {
            onRvItemClickListener?.onItemClick(position)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
