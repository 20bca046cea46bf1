/*
 * Lists the coupons in listMSkCoupon, one row each, with name, usable count, face value, expiry
 * and the chosen quantity Num. The plus and minus icons only report the tapped coupon and its row
 * to onAddMinusFoodCouponListener. The adapter never changes Num itself, so the caller must update
 * the coupon and notify the adapter before a new count shows.
 */
package com.wl.orderwaiterkotlin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.MskCoupon
import com.wl.orderwaiterkotlin.utils.StringUtils

class RvFoodCardAdapter(var listMSkCoupon:ArrayList<MskCoupon>): RecyclerView.Adapter<RvFoodCardAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder{
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.layout_rv_food_card_pay_item, parent, false)
        return ViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int){
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = listMSkCoupon[position].CouponName
        holder.itemView.findViewById<TextView>(R.id.tv_can_use_number).text = listMSkCoupon[position].CouponNum
        holder.itemView.findViewById<TextView>(R.id.tv_denomination).text = listMSkCoupon[position].CouponMoney
        holder.itemView.findViewById<TextView>(R.id.tv_peroid_validity).text = listMSkCoupon[position].EndvalidityTime

        // The handler captures the position from this bind, so it relies on the list being rebound
        // after items are added, removed or reordered.
        holder.itemView.findViewById<ImageView>(R.id.iv_add).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View){
                onAddMinusFoodCouponListener?.onAddFoodCoupon(listMSkCoupon[position],position)
            }
        })

        holder.itemView.findViewById<ImageView>(R.id.iv_minus).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View){
                onAddMinusFoodCouponListener?.onMinusFoodCoupon(listMSkCoupon[position],position)
            }
        })
        // Minus icon and count appear only when Num parses above zero, e.g. "0" hides both and "2"
        // shows both with the text 2.
        holder.itemView.findViewById<ImageView>(R.id.iv_minus).visibility = if (StringUtils.parseInt(listMSkCoupon[position].Num) > 0) View.VISIBLE else View.GONE
        holder.itemView.findViewById<TextView>(R.id.tv_number).visibility = if (StringUtils.parseInt(listMSkCoupon[position].Num) > 0) View.VISIBLE else View.GONE
        holder.itemView.findViewById<TextView>(R.id.tv_number).text = listMSkCoupon[position].Num
    }

    override fun getItemCount(): Int{
        return listMSkCoupon.size
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)


    /**
     * While null, taps on plus and minus do nothing.
     */
    var onAddMinusFoodCouponListener :OnAddMinusFoodCouponListener? = null

    /**
     * Implemented by the screen that owns the coupon counts; each call gets the coupon object and
     * its row index.
     */
    interface OnAddMinusFoodCouponListener{
        fun onAddFoodCoupon(couponBean: MskCoupon, position: Int)
        fun onMinusFoodCoupon(couponBean: MskCoupon, position: Int)
    }
}
