/*
 * Shows a fixed-size list dialog of extra payment methods and reports the name of the tapped
 * method. Before building the adapter, it inserts member balance and food card entries at the
 * front of the caller's list when neither is already there. The same list backs both the adapter
 * and the lookup on tap. A tap calls onPayTypeSelectListener with that item's MethodName and then
 * closes the dialog.
 */
package com.wl.orderwaiterkotlin.dialog

import android.content.Context
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.weldalia.tualisongcan.dialog.CantCancelDialog
import com.bralario.util.DensityUtils
import com.bralario.util.OnRvItemClickListener
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.adapter.RvOtherPayMethodsAdapter
import com.wl.orderwaiterkotlin.bean.OtherPayTypeBeanItem
import com.wl.orderwaiterkotlin.utils.StringUtils

/**
 * 其他支付方式的dialog
 */
class PayTypeOtherDialog(context: Context, themeResId: Int, otherPayItems: ArrayList<OtherPayTypeBeanItem>) : CantCancelDialog(context, themeResId) {

    var rvOtherPayMethodsAdapter: RvOtherPayMethodsAdapter? = null
    var onPayTypeSelectListener: OnPayTypeSelectListener? = null

    constructor(context: Context, otherPayItems: ArrayList<OtherPayTypeBeanItem>) : this(context, R.style.normal_dialog_theme, otherPayItems)

    init {
        setContentView(R.layout.layout_dialog_other_type)
        window?.let {
            it.setLayout(DensityUtils.dp2px(context, 400f), DensityUtils.dp2px(context, 500f))
        }
        findViewById<RecyclerView>(R.id.rv_pay_type).layoutManager = LinearLayoutManager(context)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        val memberPayType = OtherPayTypeBeanItem(StringUtils.getString(R.string.string_member_balance), "N", "H")

        val memberPay = OtherPayTypeBeanItem(StringUtils.getString(R.string.string_food_card), "N", "M")

        // Matches by name only. Example: [Cash] becomes [member balance, food card, Cash]. A list
        // that already holds only food card is left as it is, so member balance is not added
        // either.
        val havePayType = otherPayItems.filter{
            it.MethodName == memberPayType.MethodName||it.MethodName == memberPay.MethodName
        }

        if(havePayType.isNullOrEmpty()){
            // This changes the passed ArrayList in place, so the caller sees the inserted items
            // too.
            otherPayItems.add(0,memberPayType)
            otherPayItems.add(1,memberPay)
        }



        rvOtherPayMethodsAdapter = RvOtherPayMethodsAdapter(otherPayItems)
        findViewById<RecyclerView>(R.id.rv_pay_type).adapter = rvOtherPayMethodsAdapter
        rvOtherPayMethodsAdapter?.onRvItemClickListener = object : OnRvItemClickListener {
            override fun onItemClick(position: Int) {
                // The position can index otherPayItems directly because the adapter was built from
                // this same list.
                onPayTypeSelectListener?.onSelectNormalPayMethod(otherPayItems[position].MethodName)
                dismiss()
            }
        }
    }


    interface OnPayTypeSelectListener {
        fun onSelectNormalPayMethod(payType: String)
    }
}
