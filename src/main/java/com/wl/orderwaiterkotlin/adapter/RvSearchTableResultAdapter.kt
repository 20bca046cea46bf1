/*
 * Shows table search results, each row with the table name, the number and a status label, and
 * forwards row taps by index. The raw tableStatus is not shown directly;
 * TableStatusUtil.returnTableStatusName turns it into the display text. Callers assign
 * onRvItemClickListener and map the reported index back through selectedTables.
 */
package com.wl.orderwaiterkotlin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bralario.util.OnRvItemClickListener
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.Table
import com.wl.orderwaiterkotlin.utils.TableStatusUtil
import kotlinx.android.synthetic.main.layout_search_table_result_item.view.*

import java.util.ArrayList

class RvSearchTableResultAdapter(var selectedTables: ArrayList<Table>) : RecyclerView.Adapter<RvSearchTableResultAdapter.ViewHolder>() {

    /**
     * Null by default, in which case clicks are ignored by the safe call below.
     */
    var onRvItemClickListener: OnRvItemClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_search_table_result_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return selectedTables.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.tv_table_name.text = selectedTables[position].tableName
        holder.itemView.tv_table_number.text = selectedTables[position].tableNo
        holder.itemView.setOnClickListener {
            onRvItemClickListener?.onItemClick(position)
        }
        // The status text is set on every bind, so a recycled row never keeps an earlier table's
        // label.
        holder.itemView.tv_table_status.text = TableStatusUtil.returnTableStatusName(selectedTables[position].tableStatus)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
