/*
 * Lists the payment lines already entered, each row showing a PayMethod's PayStyle and PayMoney.
 * Only the row's delete button is clickable, and it reports the bound position to
 * onRvItemClickListener. The adapter never edits payTypeMoneyUploadBeans, so after the caller
 * changes that list it must notify the adapter for rows to update.
 */
package com.wl.orderwaiterkotlin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bralario.util.OnRvItemClickListener
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.PayMethod

import java.util.ArrayList

class RvPayTypeMoneyAdapter(var payTypeMoneyUploadBeans: ArrayList<PayMethod>) : RecyclerView.Adapter<RvPayTypeMoneyAdapter.ViewHolder>() {

    var onRvItemClickListener: OnRvItemClickListener? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_rv_paytype_money_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return payTypeMoneyUploadBeans.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_paytype).text = payTypeMoneyUploadBeans.get(position).PayStyle
        holder.itemView.findViewById<TextView>(R.id.tv_paymoney).text = (payTypeMoneyUploadBeans.get(position).PayMoney)

        // The position is captured at bind time, so the index it reports matches the list as it
        // stood then.
        holder.itemView.findViewById<Button>(R.id.bt_delete).setOnClickListener {
            onRvItemClickListener?.onItemClick(position)
        }
    }

}
