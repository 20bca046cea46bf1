/*
 * Shows a list of dishes in a RecyclerView, using one layout per adapter chosen by foodShowType: 1
 * is text only, 2 is a small image, 3 is a large image, and any other value falls back to text
 * only. Each bind fills in the code, name and price, shows the sold-out and already-ordered marks,
 * and loads the dish image for types 2 and 3. Clicks go to two optional listeners that the owner
 * sets. A row click goes to onClickAddFoodListener unless the dish is sold out, and the detail
 * text goes to onClickFoodDetailListener. foodShowType is read both when views are created and
 * when they are bound, so the two must agree on the layout in use.
 */
package com.wl.orderwaiterkotlin.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bralario.util.ImageViewUtils
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.DishBasic
import com.wl.orderwaiterkotlin.utils.StringUtils

class RvFoodInfosAdapter (
    var dishBasicList: List<DishBasic>,
    var foodShowType: Int
) : RecyclerView.Adapter<RvFoodInfosAdapter.ViewHolder>() {
    /**
     * viewType is not used, so every holder created by one adapter gets the same layout, picked by
     * foodShowType alone.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        Log.d(TAG, "onCreateViewHolder: ")
        return if (foodShowType == 1) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.rv_food_info_item_text, parent, false)
            ViewHolder(
                view
            )
        } else if (foodShowType == 2) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.rv_food_info_item_small_img, parent, false)
            ViewHolder(view)
        } else if (foodShowType == 3) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.rv_food_info_item_large_img, parent, false)
            ViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.rv_food_info_item_text, parent, false)
            ViewHolder(
                view
            )
        }
    }

    override fun getItemCount(): Int {
        return dishBasicList.size
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // All three layouts are bound by the same lookups, so each must contain tv_food_code,
        // tv_food_name, tv_food_deatil, tv_food_price and both status icons. Only types 2 and 3
        // also need view_mask and iv_food_img.
        holder.itemView.findViewById<TextView>(R.id.tv_food_code).text = dishBasicList[position].DishID
        holder.itemView.findViewById<TextView>(R.id.tv_food_name).text = dishBasicList[position].DishName
        // A tap on a sold-out dish does nothing. Otherwise the row is redrawn and the dish is
        // passed to the add listener, if one is set.
        holder.itemView.setOnClickListener {
            if ("Y" == dishBasicList[position].SaleOutFlag) {
            } else {
                notifyItemChanged(position)
                onClickAddFoodListener?.clickAddFoodDetail(dishBasicList[position])
            }
        }

        // Only the exact string "Y" marks a dish as sold out. Any other value, including null,
        // counts as available.
        if ("Y" == dishBasicList[position].SaleOutFlag) {
            holder.itemView.findViewById<ImageView>(R.id.iv_food_status_sale_out).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_food_status_sale_out).visibility = View.GONE
        }

        //是否点过
        if (dishBasicList[position].dishNumberUpload>0){
            holder.itemView.findViewById<ImageView>(R.id.iv_food_status_already_order).visibility = View.VISIBLE
        }else{
            // INVISIBLE keeps the icon's space, unlike the GONE used for the sold-out icon, so the
            // row does not shift when dishNumberUpload is 0 or less.
            holder.itemView.findViewById<ImageView>(R.id.iv_food_status_already_order).visibility = View.INVISIBLE
        }

        holder.itemView.findViewById<TextView>(R.id.tv_food_deatil).setOnClickListener {
            onClickFoodDetailListener?.clickFoodDetail(dishBasicList[position])
        }
        // Both branches load the same BigImg with icon_placeholder for both drawable arguments.
        // They differ only in the mask, which covers the image of a sold-out dish.
        if (foodShowType == 2 || foodShowType == 3) {
            if ("Y" == dishBasicList[position].SaleOutFlag) {
                holder.itemView.findViewById<View>(R.id.view_mask).visibility = View.VISIBLE
                ImageViewUtils.showImage(
                    holder.itemView.context,
                    holder.itemView.findViewById<ImageView>(R.id.iv_food_img),
                    StringUtils.getRealImg(dishBasicList[position].BigImg),
                    R.drawable.icon_placeholder,
                    R.drawable.icon_placeholder
                )
            } else {
                holder.itemView.findViewById<View>(R.id.view_mask).visibility = View.GONE
                ImageViewUtils.showImage(
                    holder.itemView.context, holder.itemView.findViewById<ImageView>(R.id.iv_food_img),
                    StringUtils.getRealImg(dishBasicList[position].BigImg),
                    R.drawable.icon_placeholder,
                    R.drawable.icon_placeholder
                )
            }
        }
        // For example, DishPrice "12" and DishUnit "plate" show as "12/plate".
        holder.itemView.findViewById<TextView>(R.id.tv_food_price).text =
            "${dishBasicList[position].DishPrice}/${dishBasicList[position].DishUnit}"

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    )


    val TAG = "RvFoodInfosAdapter"


    /**
     * The owner implements these listeners. While a listener is null, its click is dropped by the
     * safe call.
     */
    interface OnClickAddFoodDetailListener {
        fun clickAddFoodDetail(foodDetail: DishBasic)
    }

     var onClickAddFoodListener: OnClickAddFoodDetailListener? = null

    interface OnClickFoodDetailListener {
        fun clickFoodDetail(foodDetail: DishBasic)
    }

    var onClickFoodDetailListener: OnClickFoodDetailListener? = null

}
