/*
 * Binds shopping-cart dishes into list rows showing name, unit price, count, line total and taste
 * note, plus a nested list of components for set meals parsed from JSON. The adapter keeps no cart
 * logic of its own. Add, minus, delete and taste taps are passed to listeners the host assigns,
 * and the host changes foodBeans and notifies the adapter. Only expanding or collapsing a set meal
 * is handled here, by toggling the nested list's visibility and the arrow icon.
 */
package com.wl.orderwaiterkotlin.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.DishBasic
import com.wl.orderwaiterkotlin.bean.GroupComposeDishInfo
import com.wl.orderwaiterkotlin.utils.StringUtils

/**
 * foodBeans is read by index on every bind and every click, so the host owns the list and must
 * keep it in step with the notifications it sends.
 */
class RvShopCartFoodAdapter(var foodBeans: ArrayList<DishBasic>) : RecyclerView.Adapter<RvShopCartFoodAdapter.ViewHolder>() {

    /**
     * All three listeners are optional, and a tap whose listener is null does nothing.
     */
    var onDeleteFoodListener: OnDeleteFoodListener? = null
    var onAddMinusFoodListener: OnAddMinusFoodListener? = null
    var onClickTasteListener: OnClickTasteListener? = null

    interface OnAddMinusFoodListener {
        fun onAddMinusFood(foodBean: DishBasic, isAdd: Boolean)
    }

    interface OnDeleteFoodListener {
        fun onDeleteFood(foodBean: DishBasic)
    }

    interface OnClickTasteListener {
        fun onClickTaste(foodBean: DishBasic, tasteContent : String)
    }

    class ViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
          return foodBeans.size
      }

      override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RvShopCartFoodAdapter.ViewHolder {
          return RvShopCartFoodAdapter.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rv_shopcart_layout_food_item, parent, false))
      }

      /**
       * Each bind looks views up by id and sets new click listeners, replacing those left by the
       * row's previous item.
       */
      override fun onBindViewHolder(holder: RvShopCartFoodAdapter.ViewHolder, position: Int) {
          holder.itemView.findViewById<TextView>(R.id.tv_food_name).text = foodBeans[position].DishName
          holder.itemView.findViewById<TextView>(R.id.tv_food_price).text = foodBeans[position].DishPrice + "/" + foodBeans[position].DishUnit
          holder.itemView.findViewById<TextView>(R.id.tv_number).text = foodBeans[position].dishNumberUpload.toString()
          // The line total is count times parsed unit price: 3 of a dish priced "12.5" gives 37.5
          // before makeDoubleDecimalTwo formats it.
          holder.itemView.findViewById<TextView>(R.id.tv_total_money).text = StringUtils.makeDoubleDecimalTwo(
              foodBeans[position].dishNumberUpload * StringUtils.parseDouble(foodBeans[position].DishPrice))
          // The click lambdas capture the position of this bind and read foodBeans at that index
          // when tapped; isAdd true means add, false means minus.
          holder.itemView.findViewById<TextView>(R.id.tv_add).setOnClickListener(View.OnClickListener {
              if (onAddMinusFoodListener != null) {
                  onAddMinusFoodListener!!.onAddMinusFood(foodBeans[position], true)
              }
          })
          holder.itemView.findViewById<TextView>(R.id.tv_minus).setOnClickListener(View.OnClickListener {
              if (onAddMinusFoodListener != null) {
                  onAddMinusFoodListener!!.onAddMinusFood(foodBeans[position], false)
              }
          })
          // With no taste request the default taste label is shown, otherwise the request text
          // itself.
          if (TextUtils.isEmpty(foodBeans[position].DishRequest)) {
              holder.itemView.findViewById<TextView>(R.id.tv_taste).text = StringUtils.getString(R.string.string_taste)
          } else {
              holder.itemView.findViewById<TextView>(R.id.tv_taste).text = foodBeans[position].DishRequest
          }
          holder.itemView.findViewById<TextView>(R.id.tv_taste).setOnClickListener(View.OnClickListener {
              if (onClickTasteListener != null) {
                  onClickTasteListener!!.onClickTaste(foodBeans[position], foodBeans[position].DishRequest)
              }
          })
          // An empty lstDishInfo marks a plain dish, and a non-empty one holds the set meal's
          // components as a JSON list.
          if (TextUtils.isEmpty(foodBeans[position].lstDishInfo)) {
              holder.itemView.findViewById<ImageView>(R.id.iv_arrow_setup_meal).visibility = View.GONE
              // A recycled row may still show the components of the set meal it held before.
              holder.itemView.findViewById<RecyclerView>(R.id.rv_setup_food_detail).visibility = View.GONE
          } else {
              holder.itemView.findViewById<ImageView>(R.id.iv_arrow_setup_meal).visibility = View.VISIBLE
              val gson = Gson()
              // The TypeToken keeps the generic element type, so Gson builds GroupComposeDishInfo
              // objects rather than maps, and it produces an ArrayList for a List type, matching
              // the declared result.
              val type = object : TypeToken<List<GroupComposeDishInfo?>?>() {}.type
              val setupDishInfos = gson.fromJson<ArrayList<GroupComposeDishInfo>>(foodBeans[position].lstDishInfo, type)
              // A new layout manager and a new child adapter are created each time a set-meal row
              // is bound.
              holder.itemView.findViewById<RecyclerView>(R.id.rv_setup_food_detail).layoutManager = LinearLayoutManager(holder.itemView.context)
              val rvShopcartSetupFoodDetailAdapter = RvShopcartSetupFoodDetailAdapter(setupDishInfos)
              holder.itemView.findViewById<RecyclerView>(R.id.rv_setup_food_detail).adapter = rvShopcartSetupFoodDetailAdapter
          }
          // Tapping the name area only matters for set meals: it flips the nested list between
          // shown and hidden and swaps the arrow to match, up when shown and down when hidden.
          holder.itemView.findViewById<LinearLayout>(R.id.ll_food_name).setOnClickListener(View.OnClickListener {
              if (TextUtils.isEmpty(foodBeans[position].lstDishInfo)) {
                  return@OnClickListener
              } else {
                  if (holder.itemView.findViewById<RecyclerView>(R.id.rv_setup_food_detail).visibility == View.VISIBLE) {
                      holder.itemView.findViewById<RecyclerView>(R.id.rv_setup_food_detail).visibility = View.GONE
                      holder.itemView.findViewById<ImageView>(R.id.iv_arrow_setup_meal).setImageResource(R.drawable.icon_arrow_down_orange)
                  } else {
                      holder.itemView.findViewById<RecyclerView>(R.id.rv_setup_food_detail).visibility = View.VISIBLE
                      holder.itemView.findViewById<ImageView>(R.id.iv_arrow_setup_meal).setImageResource(R.drawable.icon_arrow_up_orange)
                  }
              }
          })
          // Delete hands the whole dish to the host, and the listener removes it from foodBeans
          // and notifies.
          holder.itemView.findViewById<Button>(R.id.bt_delete).setOnClickListener(View.OnClickListener {
              if (onDeleteFoodListener != null) {
                  onDeleteFoodListener!!.onDeleteFood(foodBeans[position])
              }
          })
      }
  }
