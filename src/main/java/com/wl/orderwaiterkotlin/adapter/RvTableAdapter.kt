/*
 * Shows a list of Table objects in a RecyclerView, with one inflated row for each table. Each row
 * shows the table's name and gets a coloured background chosen by its one-letter status code. Row
 * taps go by index to a click listener that callers set from outside.
 */
package com.wl.orderwaiterkotlin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bralario.util.OnRvItemClickListener
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.Table
import kotlinx.android.synthetic.main.layout_rv_table_item.view.*

class RvTableAdapter(selectTables: ArrayList<Table>) :
    RecyclerView.Adapter<RvTableAdapter.ViewHolder>() {

    var onRvItemClickListener: OnRvItemClickListener? = null
    // After init this refers to the same list object that was passed to the constructor, not a
    // copy. The empty ArrayList here is replaced before any use.
    var selectTables: ArrayList<Table> = ArrayList()

    init {
        this.selectTables = selectTables
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RvTableAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_rv_table_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return selectTables.size
    }

    override fun onBindViewHolder(holder: RvTableAdapter.ViewHolder, position: Int) {
        holder.itemView.tv_table.text = selectTables[position].tableName
        // Chooses the background drawable from the status code. A code that matches none of the
        // five branches sets no background in this call.
        when (selectTables[position].tableStatus) {
            "N" -> {
                holder.itemView.tv_table.setBackgroundResource(R.drawable.shape_orange_solid_big_radius)
            }
            "P" -> {
                holder.itemView.tv_table.setBackgroundResource(R.drawable.shape_purple_solid_big_radius)
            }
            "D" -> {
                holder.itemView.tv_table.setBackgroundResource(R.drawable.shape_gray_solid_big_radius)
            }
            "O" -> {
                holder.itemView.tv_table.setBackgroundResource(R.drawable.shape_red_solid_big_radius)
            }
            "V" -> {
                holder.itemView.tv_table.setBackgroundResource(R.drawable.shape_green_solid_big_radius)
            }
        }
        // A new listener is attached on every bind. It reports the position this row was bound at,
        // and it does nothing while onRvItemClickListener is null.
        holder.itemView.setOnClickListener {
            onRvItemClickListener?.onItemClick(position)
        }
    }
}
