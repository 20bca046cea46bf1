/*
 * Shows a set meal as a list of rows: one optional row holding the fixed dishes, then one row for
 * each compose group that lets the user pick dishes. Each row builds its own nested RecyclerView
 * and child adapter when bound. The row forwards the child adapter's taste and quantity callbacks
 * to the two listener fields. When a group's picks change, the row rewrites that group's header to
 * show how many picks are still open. Tapping a group header folds its dish list in or out.
 */
package com.wl.orderwaiterkotlin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.CombineSetmealFoodBeanItem
import com.wl.orderwaiterkotlin.bean.FixedDishInfo
import com.wl.orderwaiterkotlin.bean.GroupComposeDishInfo
import com.wl.orderwaiterkotlin.utils.StringUtils

class RvCombineSetMealFoodAdapter(var combineSetmealBean:CombineSetmealFoodBeanItem) :RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * View-type ids returned by getItemViewType and checked in onCreateViewHolder. Only
     * VIEW_TYPE_FIXED is compared, so any other value inflates a compose-group row.
     */
    var VIEW_TYPE_FIXED=1
    var VIEW_TYPE_COMBINE=2
    /**
     * Set by the host screen and read on each taste tap. When it is null, taps from either nested
     * list are dropped.
     */
    var onClickTasteListener:OnClickTasteListener?=null
    var onChangeSelectFoodListener:OnChangeSelectFoodListener?=null
    class FixedFoodViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
    class CombineFoodViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType==VIEW_TYPE_FIXED){
            val view=LayoutInflater.from(parent.context).inflate(R.layout.layout_rv_fixed_food_title,parent,false)
            return FixedFoodViewHolder(view)
        }
        val view=LayoutInflater.from(parent.context).inflate(R.layout.layout_rv_combine_food_title,parent,false)
        return CombineFoodViewHolder(view)

    }

    override fun getItemCount(): Int {
       // The fixed dishes share a single row however many there are. For example, 3 fixed dishes
       // and 2 compose groups give 1 + 2 = 3 rows, and no fixed dishes with 2 groups give 2 rows.
       return (if (combineSetmealBean.FixedDishInfo.size>0) 1 else 0)+combineSetmealBean.ComposeDishInfo.size
    }

    override fun getItemViewType(position: Int): Int {
       // Row 0 is the fixed row only when fixed dishes exist; otherwise every row, including row
       // 0, is a compose group.
       if (combineSetmealBean.FixedDishInfo.size>0 && position==0){
           return VIEW_TYPE_FIXED
       }
        return VIEW_TYPE_COMBINE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FixedFoodViewHolder){
            holder.itemView.findViewById<RecyclerView>(R.id.rv_fixed_food).layoutManager=LinearLayoutManager(
                holder.itemView.context)
            // Each bind makes a new child adapter over the bean's own FixedDishInfo list, so
            // rebinding replaces the nested list's adapter and its listener.
            val rvCombineSetMealFixedFoodAdapter=RvCombineSetMealFixedFoodAdapter(combineSetmealBean.FixedDishInfo)
            holder.itemView.findViewById<RecyclerView>(R.id.rv_fixed_food).adapter=rvCombineSetMealFixedFoodAdapter
            rvCombineSetMealFixedFoodAdapter.onClickTasteListener = object :RvCombineSetMealFixedFoodAdapter.OnClickTasteListener{
                override fun onClickTaste(fixedDishInfo: FixedDishInfo) {
                    // A fixed-dish tap passes null for the compose argument, so the receiver can
                    // tell which kind of dish was tapped.
                    onClickTasteListener?.onClickTaste(fixedDishInfo,null)
                }

            }

        }else if (holder is CombineFoodViewHolder){
            // The header shows the group name, then the group's dish count against ComposeNum,
            // then ComposeNum as the number still unpicked. This bind-time text does not look at
            // current picks; those only enter the title through the change callback below.
            holder.itemView.findViewById<TextView>(R.id.tv_combine_food_title).text=(combineSetmealBean.ComposeDishInfo.get(getRealComposeTitlePosition(position)).ComposeName+"("
                    +combineSetmealBean.ComposeDishInfo.get(getRealComposeTitlePosition(position)).GroupComposeDishInfo.size+"选"+combineSetmealBean.ComposeDishInfo.get(getRealComposeTitlePosition(position)).ComposeNum+")"+"("+combineSetmealBean.ComposeDishInfo.get(getRealComposeTitlePosition(position)).ComposeNum+"项未选"+")")
            holder.itemView.findViewById<RecyclerView>(R.id.rv_combine_food).layoutManager=LinearLayoutManager(
                    holder.itemView.context)
            // The row position is first mapped to a ComposeDishInfo index by
            // getRealComposeTitlePosition. The child adapter gets that group's
            // GroupComposeDishInfo list.
            val rvCombineSetMealCombineFoodAdapter=RvCombineSetMealCombineFoodAdapter(combineSetmealBean.ComposeDishInfo.get(getRealComposeTitlePosition(position)).GroupComposeDishInfo)
            holder.itemView.findViewById<RecyclerView>(R.id.rv_combine_food).adapter=rvCombineSetMealCombineFoodAdapter
            rvCombineSetMealCombineFoodAdapter.onChangeCombineFoodNumberListener = object :RvCombineSetMealCombineFoodAdapter.OnChangeCombineFoodNumberListener{
                override fun onChangeCombineNumber() {
                    // The outer listener is told about the change first, then the header is
                    // rewritten for the new total.
                    onChangeSelectFoodListener?.onChangeSelectFood()
                    // Once the child adapter reports enough picks, the count is replaced by the
                    // select-finish string. Otherwise the remainder is ComposeNum minus the picked
                    // total, for example 3 - 1 = 2 still unpicked.
                    if (rvCombineSetMealCombineFoodAdapter.getComposeDishTotalNumsIsEnough()){
                        // The position used here is the one captured at bind time. The header
                        // therefore stays correct only while this row is not moved without being
                        // rebound.
                        holder.itemView.findViewById<TextView>(R.id.tv_combine_food_title).text=combineSetmealBean.ComposeDishInfo.get(getRealComposeTitlePosition(position)).ComposeName+
                                "("+combineSetmealBean.ComposeDishInfo.get(getRealComposeTitlePosition(position)).GroupComposeDishInfo.size+"选"+
                                combineSetmealBean.ComposeDishInfo.get(getRealComposeTitlePosition(position)).ComposeNum+")"+StringUtils.getString(R.string.string_select_finish)
                    }else{
                        holder.itemView.findViewById<TextView>(R.id.tv_combine_food_title).text=combineSetmealBean.ComposeDishInfo.get(getRealComposeTitlePosition(position)).ComposeName+
                                "("+combineSetmealBean.ComposeDishInfo.get(getRealComposeTitlePosition(position)).GroupComposeDishInfo.size+"选"+
                                combineSetmealBean.ComposeDishInfo.get(getRealComposeTitlePosition(position)).ComposeNum+")"+"("+(combineSetmealBean.ComposeDishInfo.get(getRealComposeTitlePosition(position)).ComposeNum-rvCombineSetMealCombineFoodAdapter.getComposeDishTotalNums())+"项未选"+")"
                    }
                }
            }
            rvCombineSetMealCombineFoodAdapter.onClickTasteListener = object :RvCombineSetMealCombineFoodAdapter.OnClickTasteListener{
                override fun onClickTaste(combinefood: GroupComposeDishInfo) {
                    // A compose-dish tap passes null for the fixed argument, which mirrors the
                    // fixed-dish case above.
                    onClickTasteListener?.onClickTaste(null,combinefood)
                }

            }
            // Tapping the header collapses or expands this group's dish list. The arrow points
            // down while collapsed and up while expanded. Each bind starts expanded, so a recycled
            // row does not keep another group's collapsed state.
            holder.itemView.findViewById<ImageView>(R.id.iv_combine_food_arrow).setImageResource(R.drawable.icon_arrow_up_orange)
            holder.itemView.findViewById<RecyclerView>(R.id.rv_combine_food).visibility=View.VISIBLE
            // The click listener is replaced on every bind. The fold state lives only in the
            // nested list's visibility, which is reset to VISIBLE just above.
            holder.itemView.findViewById<LinearLayout>(R.id.ll_combine_food_title).setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // A visible list is hidden with GONE and the arrow turns down; otherwise the
                    // list is shown again and the arrow turns up.
                    if (holder.itemView.findViewById<RecyclerView>(R.id.rv_combine_food).visibility==View.VISIBLE){
                        holder.itemView.findViewById<ImageView>(R.id.iv_combine_food_arrow).setImageResource(R.drawable.icon_arrow_down_orange)
                        holder.itemView.findViewById<RecyclerView>(R.id.rv_combine_food).visibility=View.GONE
                    }else{
                        holder.itemView.findViewById<ImageView>(R.id.iv_combine_food_arrow).setImageResource(R.drawable.icon_arrow_up_orange)
                        holder.itemView.findViewById<RecyclerView>(R.id.rv_combine_food).visibility=View.VISIBLE
                    }
                }

            })


        }
    }
    // When fixed dishes exist they take the first row, so compose groups start one row later
    fun getRealComposeTitlePosition(position: Int):Int{
        // For example, with fixed dishes present, row 1 maps to group 0. Without them, row 1 maps
        // to group 1.
        return if (combineSetmealBean.FixedDishInfo.size>0){
            position-1
        }else position
    }

    /**
     * From this adapter, exactly one of the two arguments is non-null on each call, depending on
     * which nested list was tapped.
     */
    interface OnClickTasteListener{
        fun onClickTaste(fixedDishInfo: FixedDishInfo?,combinefood: GroupComposeDishInfo?)
    }
    /**
     * Fired on every quantity change in any compose group, before that group's header is updated.
     */
    interface OnChangeSelectFoodListener{
        fun onChangeSelectFood()
    }
}
