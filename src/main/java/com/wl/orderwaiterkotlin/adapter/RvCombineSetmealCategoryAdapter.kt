/*
 * Lists set-meal categories by GroupDishName and highlights the one the user last tapped. A tap
 * first notifies onRvItemClickListener with the row position and then records it as
 * selectPosition. Recording it rebinds every row, so only the chosen row keeps the highlighted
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
import com.wl.orderwaiterkotlin.bean.CombineSetMealCategoryBeanItem
import com.wl.orderwaiterkotlin.utils.StringUtils

class RvCombineSetmealCategoryAdapter(var combineSetMealCategoryItemBeans:ArrayList<CombineSetMealCategoryBeanItem>) :RecyclerView.Adapter<RvCombineSetmealCategoryAdapter.ViewHolder>(){
    /**
     * A value of -1 matches no row, so nothing is highlighted until a tap or an external
     * updateSelectPosition call.
     */
    var selectPosition=-1
    var onRvItemClickListener: OnRvItemClickListener?=null
    class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
       val view=LayoutInflater.from(parent.context).inflate(R.layout.layout_combine_setmeal_category_item,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return this.combineSetMealCategoryItemBeans.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
       // The background is set on both branches, so a recycled row never carries over another
       // row's highlight.
       if (selectPosition==position){
           holder.itemView.findViewById<TextView>(R.id.tv_combine_category_name).setBackgroundColor(StringUtils.getColor(R.color.whiteGray))
       }else{
           holder.itemView.findViewById<TextView>(R.id.tv_combine_category_name).setBackgroundColor(StringUtils.getColor(R.color.white))
       }
       holder.itemView.findViewById<TextView>(R.id.tv_combine_category_name).text=this.combineSetMealCategoryItemBeans.get(position).GroupDishName
       holder.itemView.setOnClickListener(object :View.OnClickListener{
           override fun onClick(v: View?) {
               // The position is captured at bind time. This holds because every selection change
               // rebinds all rows.
               onRvItemClickListener?.onItemClick(position)
               updateSelectPosition(position)
           }

       })
    }
    /**
     * Can also be called from outside to preselect a row. notifyDataSetChanged rebinds all rows,
     * which clears the old highlight and draws the new one.
     */
    fun updateSelectPosition(position: Int){
        selectPosition=position
        notifyDataSetChanged()
    }

}
