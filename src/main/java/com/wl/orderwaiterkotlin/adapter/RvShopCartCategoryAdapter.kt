/*
 * Shows a shopping cart as a list of sub-category sections, each holding a nested list of the
 * dishes whose CategoryName equals that section's name. Each bind builds a new
 * RvShopCartFoodAdapter and relays its add/minus, taste and delete events to the three listener
 * fields of this adapter, so callers only need to register here. Tapping a section header switches
 * its nested list between visible and gone and swaps the arrow icon.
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
import com.wl.orderwaiterkotlin.bean.DishBasic

/**
 * foodSmallCategorys sets the row count, and allFoodBeans is filtered again on every bind, so
 * edits to either list appear only after this adapter is notified.
 */
class RvShopCartCategoryAdapter(var foodSmallCategorys: ArrayList<String>, var allFoodBeans: ArrayList<DishBasic>) : RecyclerView.Adapter<RvShopCartCategoryAdapter.ViewHolder>() {

    /**
     * These may stay null, and the relays use safe calls, so events are then silently dropped.
     */
    var onAddMinusFoodListener: OnAddMinusFoodListener? = null
    var onClickTasteListener: OnClickTasteListener? = null
    var onDeleteFoodListener: OnDeleteFoodListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val smallCategoryItemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_rv_food_smallcategory_item, parent, false)
        return ViewHolder(smallCategoryItemView)
    }

    override fun getItemCount(): Int {
        return foodSmallCategorys.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tvSmallCategoryName = holder.itemView.findViewById<TextView>(R.id.tv_small_category_name)
        //设置当前二级分类名称
        tvSmallCategoryName.text = foodSmallCategorys[position]
        val rvFoodDetail = holder.itemView.findViewById<RecyclerView>(R.id.rv_food_detail)
        // A fresh layout manager and adapter on each bind keep a recycled row from showing the
        // previous category's dishes.
        rvFoodDetail.layoutManager = LinearLayoutManager(holder.itemView.context)
        //过滤出当前二级分类下的菜品数据
        val foodBeanList = allFoodBeans.filter {
            it.CategoryName == foodSmallCategorys[position]
        } as ArrayList<DishBasic>
        val foodAdapter = RvShopCartFoodAdapter(foodBeanList)
        holder.itemView.findViewById<RecyclerView>(R.id.rv_food_detail).adapter = foodAdapter

        // The relays pass the dish and arguments on unchanged, so one set of outer listeners
        // serves every section.
        foodAdapter.onAddMinusFoodListener = object : RvShopCartFoodAdapter.OnAddMinusFoodListener {
            override fun onAddMinusFood(foodBean: DishBasic, isAdd: Boolean) {
                onAddMinusFoodListener?.onAddMinusFood(foodBean, isAdd)
            }
        }
        foodAdapter.onClickTasteListener = object : RvShopCartFoodAdapter.OnClickTasteListener {
            override fun onClickTaste(foodBean: DishBasic, tasteContent: String) {
                //口味
                onClickTasteListener?.onClickTaste(foodBean, tasteContent)
            }
        }
        foodAdapter.onDeleteFoodListener = object : RvShopCartFoodAdapter.OnDeleteFoodListener {
            override fun onDeleteFood(foodBean: DishBasic) {
                onDeleteFoodListener?.onDeleteFood(foodBean)
            }
        }

        //展开折叠监听
        holder.itemView.findViewById<LinearLayout>(R.id.ll_category).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Expanded state is read from the view rather than stored per position, and bind
                // does not reset it, so a recycled row keeps the visibility it last had.
                if (holder.itemView.findViewById<RecyclerView>(R.id.rv_food_detail).visibility == View.VISIBLE) {
                    //折叠
                    holder.itemView.findViewById<RecyclerView>(R.id.rv_food_detail).visibility = View.GONE
                    holder.itemView.findViewById<ImageView>(R.id.iv_arrow).setImageResource(R.drawable.icon_arrow_up_orange)
                } else {
                    //展开
                    holder.itemView.findViewById<RecyclerView>(R.id.rv_food_detail).visibility = View.VISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.iv_arrow).setImageResource(R.drawable.icon_arrow_down_orange)
                }
            }
        })
    }

    /**
     * Nothing is cached here, so views are looked up with findViewById on each bind and click.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    interface OnAddMinusFoodListener{
        fun onAddMinusFood(foodBean: DishBasic, isAdd: Boolean)
    }

    interface OnClickTasteListener{
        fun onClickTaste(foodBean: DishBasic, tasteContent:String)
    }

    interface OnDeleteFoodListener{
        fun onDeleteFood(foodBean: DishBasic)
    }
}
