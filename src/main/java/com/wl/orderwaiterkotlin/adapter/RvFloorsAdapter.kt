/*
 * Shows floor buttons in a RecyclerView: a first row labelled with the "all" string, then one row
 * per entry of tableBeans showing its floor. Tapping a row sends that row's visible text to
 * onClickFloorListener, stores the row as selectPosition and redraws all rows, so only the chosen
 * row is blue and the others orange.
 */
package com.wl.orderwaiterkotlin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.TableInfoBeanItem
import com.wl.orderwaiterkotlin.utils.StringUtils

/**
 * 显示楼层的Adapter
 */

class RvFloorsAdapter(var tableBeans:ArrayList<TableInfoBeanItem>): RecyclerView.Adapter<RvFloorsAdapter.ViewHolder>() {

    interface OnClickFloorListener{
        fun clickFloor(floor: String)
    }
    var onClickFloorListener:OnClickFloorListener? = null


    /**
     * Row index of the highlighted button; row 0 is the "all" row, so it starts out selected.
     */
    var selectPosition = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.layout_rv_table_floor_item, parent, false)
        return ViewHolder(inflate)
    }

    override fun getItemCount(): Int{
        // One extra row for the leading "all" entry, e.g. 3 floors give 4 rows and an empty list
        // still gives 1.
        return tableBeans.size+1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int){
        holder.itemView.findViewById<TextView>(R.id.tv_floor).text = if (position == 0){
            StringUtils.getString(R.string.string_all)
        }else{
            // Shifted by one because row 0 is not backed by the list, so row 2 shows
            // tableBeans[1].
            tableBeans[position-1].floor
        }
        holder.itemView.findViewById<TextView>(R.id.tv_floor).setBackgroundResource(if (position == selectPosition) R.drawable.shape_blue_solid else R.drawable.shape_orange_solid)
        holder.itemView.findViewById<TextView>(R.id.tv_floor).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View){
                // Passes the displayed text, so tapping row 0 sends the localized "all" string,
                // not a floor value.
                onClickFloorListener?.clickFloor(holder.itemView.findViewById<TextView>(R.id.tv_floor).text.toString())
                selectPosition = position
                notifyDataSetChanged()
            }
        })
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

}
