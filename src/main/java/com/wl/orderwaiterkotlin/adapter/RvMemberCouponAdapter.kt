/*
 * Shows the member's coupons with the name, the count available, the amount, the end of validity
 * and the chosen quantity Num. The plus and minus buttons pass the coupon and its position to
 * OnAddMinusMemberCouponListener. The adapter changes no data and refreshes no rows itself, so a
 * new Num only appears after the owner updates listCzCoupon's items and notifies the adapter.
 */
package com.wl.orderwaiterkotlin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.CzCoupon
import com.wl.orderwaiterkotlin.utils.StringUtils

class RvMemberCouponAdapter(
    var listCzCoupon: List<CzCoupon>
) : RecyclerView.Adapter<RvMemberCouponAdapter.ViewHolder>() {
    var onAddMinusMemberCouponListener: OnAddMinusMemberCouponListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_rv_member_coupon_item,
            parent,
            false
        )
        return ViewHolder(view)
    }

    /**
     * Every field is read from listCzCoupon at bind time, so replacing the list or its contents
     * needs a notify call before the rows change.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = listCzCoupon[position].CouponName
        holder.itemView.findViewById<TextView>(R.id.tv_can_use_number).text = listCzCoupon[position].CouponNum
        holder.itemView.findViewById<TextView>(R.id.tv_denomination).text = listCzCoupon[position].CouponMoney
        holder.itemView.findViewById<TextView>(R.id.tv_peroid_validity).text = listCzCoupon[position].EndvalidityTime

        holder.itemView.findViewById<ImageView>(R.id.iv_add).setOnClickListener {
            onAddMinusMemberCouponListener?.onAddFood(listCzCoupon[position], position)
        }

        holder.itemView.findViewById<ImageView>(R.id.iv_minus).setOnClickListener {
            onAddMinusMemberCouponListener?.onMinusFood(listCzCoupon[position], position)
        }
        // Num is parsed with StringUtils.parseInt. Above 0, the minus button and the count both
        // show. At 0 or below, both are GONE and only the add button remains. For example, Num "2"
        // shows minus and "2", while "0" shows the add button alone.
        holder.itemView.findViewById<ImageView>(R.id.iv_minus).visibility =
            if (StringUtils.parseInt(listCzCoupon[position].Num) > 0) View.VISIBLE else View.GONE
        holder.itemView.findViewById<TextView>(R.id.tv_number).visibility =
            if (StringUtils.parseInt(listCzCoupon[position].Num) > 0) View.VISIBLE else View.GONE
        holder.itemView.findViewById<TextView>(R.id.tv_number).text = listCzCoupon[position].Num
    }

    override fun getItemCount(): Int {
        return listCzCoupon.size
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    /**
     * Both callbacks receive the coupon and its adapter position, so the owner can change that
     * item and refresh only that row.
     */
    interface OnAddMinusMemberCouponListener {
        fun onAddFood(couponBean: CzCoupon, position: Int)
        fun onMinusFood(couponBean: CzCoupon, position: Int)
    }

}
