/*
 * Drives a grid keypad in which each string in keys becomes one cell labelled with that string,
 * except position 11, which shows a delete icon instead. Binding also sets each cell's margins. A
 * tap reports only the bound position to onRvItemClickListener, so the caller maps it back to
 * keys. The listener field is read when the click fires, so it can be assigned after binding.
 */
package com.wl.orderwaiterkotlin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bralario.util.DensityUtils
import com.bralario.util.OnRvItemClickListener
import com.wl.orderwaiterkotlin.R

class RvNumberKeyboardAdapter(var keys: Array<String>) : RecyclerView.Adapter<RvNumberKeyboardAdapter.ViewHolder>() {
    val TAG: String = "RvNumberKeyboardAdapter"

    var onRvItemClickListener: OnRvItemClickListener? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_rv_item_number_keyboard, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return keys.size
    }

    // Positions 1, 4, 7 and 10 get margins on the left and right, the others only on top
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Adjust the existing layout params and set them back on the item view
        val params = holder.itemView.layoutParams as GridLayoutManager.LayoutParams
        // The cast requires a GridLayoutManager. Both branches set all four margins, so a view
        // recycled from position 1 to position 2 does not keep its side margins.
        if (position == 1 || position == 4 || position == 7 || position == 10) {
            params.setMargins(DensityUtils.dp2px(holder.itemView.context, 5f),
                    DensityUtils.dp2px(holder.itemView.context, 5f),
                    DensityUtils.dp2px(holder.itemView.context, 5f),
                    0)
        } else {
            params.setMargins(0,
                    DensityUtils.dp2px(holder.itemView.context, 5f),
                    0,
                    0)
        }
        // Position 11 is the backspace key
        if (position == 11) {
            holder.itemView.findViewById<TextView>(R.id.tv_number).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.iv_delete).visibility = View.VISIBLE
        } else {
            // Restoring the label and hiding the icon here undoes the backspace state on a view
            // that last showed position 11.
            holder.itemView.findViewById<TextView>(R.id.tv_number).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.iv_delete).visibility = View.GONE
        }
        // Reassigning the changed params makes the view request a new layout, so the new margins
        // take effect.
        holder.itemView.layoutParams = params

        // This runs for position 11 too, where the label is hidden, and the delete icon never
        // appears if keys has fewer than 12 entries.
        holder.itemView.findViewById<TextView>(R.id.tv_number).text = keys.get(position)

        holder.itemView.setOnClickListener(View.OnClickListener {
            onRvItemClickListener?.onItemClick(position)
        })
    }


}
