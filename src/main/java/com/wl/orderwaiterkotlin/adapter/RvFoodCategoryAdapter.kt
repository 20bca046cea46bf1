/*
 * Shows the menu's big categories as an expandable list, where each category with a non-empty
 * ScDishInfo holds a nested list of its small categories in an RvSmallFoodCategoryAdapter.
 * selectBigCategoryPosition records the single open row, or -1 for none. Tapping a header opens or
 * closes that row, resets the nested selection to item 0 and redraws every row, so any other open
 * row collapses. Tapping a small category marks it in the nested adapter and reports the open big
 * position, the small position and its name to selectBigSmallCategoryPositionListener. Both paths
 * clear the first-load flag in SaveUtils.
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

import com.bralario.util.OnRvItemClickListener
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.HomeMenuBeanItem
import com.wl.orderwaiterkotlin.utils.SaveUtils

class RvFoodCategoryAdapter(var homeMenuBeans: ArrayList<HomeMenuBeanItem>): RecyclerView.Adapter<RvFoodCategoryAdapter.ViewHolder>() {

    var selectBigSmallCategoryPositionListener : SelectBigSmallCategoryPositionListener ? = null

    /**
     * At most one row is open, because a bind expands a row only when its position equals this
     * value.
     */
    var selectBigCategoryPosition = -1

    interface SelectBigSmallCategoryPositionListener{
        fun selectBigSmallCategoryPosition(
            bigCategoryPosition: Int,
            smallCategoryPosition: Int,
            smallCategoryName: String
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder{
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_rv_food_category_item, parent, false)
        return ViewHolder(inflate)
    }

    override fun getItemCount(): Int{
        return homeMenuBeans.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int){
        holder.itemView.findViewById<TextView>(R.id.tv_big_category_name).text =
            homeMenuBeans[position].BigCategoryName
        // Only categories with at least one small category get a nested list and a header click
        // handler; null or empty ones stay collapsed.
        if (homeMenuBeans[position].ScDishInfo != null && homeMenuBeans[position].ScDishInfo!!.size > 0) {
            holder.itemView.findViewById<RecyclerView>(R.id.rv_small_category).layoutManager = LinearLayoutManager(holder.itemView.context)

            val rvSmallFoodCategoryAdapter = RvSmallFoodCategoryAdapter(
                homeMenuBeans[position].ScDishInfo!!
            )
            // Captured so the small-category handler reads names from this row's category.
            val homeMenuBean = homeMenuBeans[position]
            holder.itemView.findViewById<RecyclerView>(R.id.rv_small_category).adapter = rvSmallFoodCategoryAdapter
            rvSmallFoodCategoryAdapter?.onItemClickListener = object :OnRvItemClickListener{
                override fun onItemClick(itemPosition: Int){
                    updateSmallFoodCategoryAdapterPosition(rvSmallFoodCategoryAdapter,
                        itemPosition)
                    // Reports selectBigCategoryPosition rather than this row's position; small
                    // categories are only visible in the open row.
                    selectBigSmallCategoryPositionListener?.selectBigSmallCategoryPosition(
                        selectBigCategoryPosition,
                        itemPosition,
                        homeMenuBean.ScDishInfo!![itemPosition].SmallCategoryName
                    )
                }
            }
            holder.itemView.findViewById<LinearLayout>(R.id.ll_big_category)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View){
                        // The nested list's current visibility decides the toggle: an open row
                        // closes and clears the selection to -1, a closed row becomes the open
                        // one.
                        if (holder.itemView.findViewById<RecyclerView>(
                                R.id.rv_small_category).visibility == View.VISIBLE
                        ) {
                            selectBigCategoryPosition = -1
                            setSmallCategoryVisibility(false, holder.itemView)
                        } else {
                            selectBigCategoryPosition = position

                            setSmallCategoryVisibility(true, holder.itemView)
                        }
                        // The nested selection goes back to the first small category on both
                        // opening and closing.
                        updateSmallFoodCategoryAdapterPosition(rvSmallFoodCategoryAdapter,0)
                        // Rebinding every row is what collapses a row opened earlier and applies
                        // the new open state.
                        notifyDataSetChanged()
                    }
                })
            // On every bind the nested list is shown only for the open row.
            setSmallCategoryVisibility(selectBigCategoryPosition == position, holder.itemView)
        } else {
            // A recycled row drops the nested list and handler of the category it showed before.
            holder.itemView.findViewById<RecyclerView>(R.id.rv_small_category).adapter = null
            holder.itemView.findViewById<LinearLayout>(R.id.ll_big_category).setOnClickListener(null)
            setSmallCategoryVisibility(false, holder.itemView)
        }
    }

    /**
     * Shared by both click paths, so any user selection also clears the first-load flag.
     */
    fun updateSmallFoodCategoryAdapterPosition(
        adapter: RvSmallFoodCategoryAdapter ? ,
        smallCategoryPosition: Int
    ){
        adapter?.updateSelectFoodItemPosition(smallCategoryPosition)
        SaveUtils.setFoodMenuIsFirstLoad(false)
    }

    /**
     * Switches the nested list and the arrow icon together so the arrow always matches the list's
     * state.
     */
    fun setSmallCategoryVisibility(isVisible: Boolean, rootView: View){
        rootView.findViewById<RecyclerView>(R.id.rv_small_category).visibility =
            if (isVisible) View.VISIBLE else View.GONE
        rootView.findViewById<ImageView>(R.id.iv_close_open).setImageResource(if (isVisible) R.drawable.icon_arrow_open else R.drawable.icon_arrow_close)
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
}
