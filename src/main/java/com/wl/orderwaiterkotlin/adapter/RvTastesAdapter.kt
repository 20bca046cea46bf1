/*
 * Shows taste options in a RecyclerView, one row per TasteDaoBean, with its tasteContent as the
 * row text. Taps pass the row index to an optional listener. The caller then reads the chosen item
 * from tasteContents.
 */
package com.wl.orderwaiterkotlin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bralario.util.OnRvItemClickListener
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.TasteDaoBean
import kotlinx.android.synthetic.main.layout_rv_taste_item.view.*

class RvTastesAdapter(tasteContents: ArrayList<TasteDaoBean>) :
    RecyclerView.Adapter<RvTastesAdapter.ViewHolder>() {
    var onRvItemClickListener: OnRvItemClickListener? = null
    // The constructor argument replaces this empty list in init, so the adapter shares the
    // caller's list object.
    var tasteContents: ArrayList<TasteDaoBean> = ArrayList()

    init {
        this.tasteContents = tasteContents
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_rv_taste_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return tasteContents.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.tv_taste.text = tasteContents[position].tasteContent
        // Re-attached on each bind. It passes the position this row was bound at and is skipped
        // while onRvItemClickListener is null.
        holder.itemView.setOnClickListener {
            onRvItemClickListener?.onItemClick(position)
        }
    }
}
