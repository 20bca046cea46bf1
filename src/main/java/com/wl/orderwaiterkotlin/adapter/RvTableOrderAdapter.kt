/*
 * Lists the dishes on a table's account, with one row for each AccountTableModelNew. Each row
 * shows the dish name, quantity, discount way, unit price, price after discount and line total.
 * The list is a public var, so a caller can swap it, and rows change only after the adapter is
 * notified. Row taps go by index to an optional onItemClickListener.
 */
package com.wl.orderwaiterkotlin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bralario.util.OnRvItemClickListener
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.AccountTableModelNew
import com.wl.orderwaiterkotlin.utils.StringUtils
import kotlinx.android.synthetic.main.layout_rv_table_order_item.view.*

class RvTableOrderAdapter(var tableAccountBeans: List<AccountTableModelNew>) :
    RecyclerView.Adapter<RvTableOrderAdapter.ViewHolder>() {
    // Stays null until a caller assigns it. While it is null, taps on a row have no effect.
    var onItemClickListener: OnRvItemClickListener? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_rv_table_order_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return tableAccountBeans.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.tv_food_name.text = tableAccountBeans[position].DishName
        holder.itemView.tv_food_nums_normal.text = tableAccountBeans[position].DishQuantity
        // Each of the three money fields goes through the same two steps. The raw value is parsed
        // by StringUtils.parseDouble, and that result is passed to makeDoubleDecimalTwo for
        // display.
        holder.itemView.tv_single_food_price.text =
            StringUtils.makeDoubleDecimalTwo(StringUtils.parseDouble(tableAccountBeans[position].DishPrice))
        holder.itemView.tv_single_food_price_discount.text =
            StringUtils.makeDoubleDecimalTwo(StringUtils.parseDouble(tableAccountBeans[position].DishPriceAfterDiscount))
        holder.itemView.tv_money.text =
            StringUtils.makeDoubleDecimalTwo(StringUtils.parseDouble(tableAccountBeans[position].DishMoney))
        // Shown exactly as stored, with no formatting.
        holder.itemView.tv_discount_type.text = tableAccountBeans[position].DishDiscountWay

        holder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(position)
        }
    }
}
