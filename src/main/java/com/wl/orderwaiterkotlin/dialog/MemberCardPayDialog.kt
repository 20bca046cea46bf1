/*
 * Shows a member's stored-value balance, points and coupons in a 400dp-wide dialog. The user picks
 * coupon counts and types balance and points amounts, and the dialog hands these choices to a
 * listener. The constructor fills the labels and binds the coupon list to an adapter. The
 * adapter's add and minus callbacks change each coupon's Num string in place. On confirm, the
 * typed amounts are checked against the member's Balance and Integral, and coupons with Num above
 * zero are collected. The due amount and the balance amount go through RSAUtils before the
 * listener is called and the dialog closes.
 */
package com.wl.orderwaiterkotlin.dialog

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.weldalia.tualisongcan.dialog.CantCancelDialog
import com.bralario.util.DensityUtils
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.adapter.RvMemberCouponAdapter
import com.wl.orderwaiterkotlin.bean.CzCoupon
import com.wl.orderwaiterkotlin.bean.MemberBean
import com.wl.orderwaiterkotlin.bean.MemberInfoCouponContentBean
import com.wl.orderwaiterkotlin.utils.LogUtils
import com.wl.orderwaiterkotlin.utils.RSAUtils
import com.wl.orderwaiterkotlin.utils.StringUtils
import com.wl.orderwaiterkotlin.utils.T

//会员卡储值支付
class MemberCardPayDialog : CantCancelDialog {

    var memberInfoBean: MemberBean? = null

    /**
     * Set from remainMoney and shown without two-decimal formatting, unlike the balance label.
     */
    var needPayPrice: Double = 0.0

    lateinit var memberInfoCouponBean: MemberInfoCouponContentBean

    /**
     * Holds the entries of listCzCoupon and backs the adapter, so Num changes made through the
     * adapter callbacks are seen here on confirm.
     */
    var memberCouponBeans: ArrayList<CzCoupon> = arrayListOf()

    /**
     * Replaced with a new list on every confirm, so selections from an earlier tap are not carried
     * over.
     */
    var selectMemberCouponBeans: ArrayList<CzCoupon> = arrayListOf()

    /**
     * If this is still null when confirm is tapped, the dialog closes without reporting the
     * choices.
     */
    var onClickSureMembercardCouponPayListener: OnClickSureMembercardCouponPayListener? = null

    constructor(
        context: Context,
        memberInfoBean: MemberBean,
        remainMoney: Double,
        memberInfoCouponData: MemberInfoCouponContentBean
    ) : this(
        context,
        memberInfoBean,
        remainMoney,
        memberInfoCouponData,
        R.style.normal_dialog_theme
    )


    constructor(
        context: Context,
        memberInfoBean: MemberBean,
        remainMoney: Double,
        memberInfoCouponData: MemberInfoCouponContentBean,
        themeResId: Int
    ) : super(context, themeResId) {
        setContentView(R.layout.layout_dialog_membercard_pay)
        // Width is 400dp converted to pixels, with a wrap-content height.
        window?.setLayout(DensityUtils.dp2px(context, 400f), ViewGroup.LayoutParams.WRAP_CONTENT)
        this.memberInfoBean = memberInfoBean
        needPayPrice = remainMoney
        memberInfoCouponBean = memberInfoCouponData
        LogUtils.d(
            "memberCardPay", "memberInfoBean:${Gson().toJson(memberInfoBean)}--remain:${remainMoney}--memberInfoCouponData:${
                Gson().toJson(
                    memberInfoCouponData
                )
            }"
        )

        findViewById<RecyclerView>(R.id.rv_coupon).layoutManager = LinearLayoutManager(context)

        findViewById<TextView>(R.id.tv_need_pay_money).text =
            "${needPayPrice}${StringUtils.getString(R.string.string_yuan)}"
        findViewById<TextView>(R.id.tv_member_balance).text =
            "${StringUtils.makeDoubleDecimalTwo(
                memberInfoCouponBean.Balance
            )}${StringUtils.getString(R.string.string_yuan)}"
        findViewById<TextView>(R.id.tv_member_integral).text =
            memberInfoCouponBean.Integral.toString()

        // Stays 0 when listCzCoupon is null. Otherwise it is simply the list size, since both
        // branches of the inner if give the same value.
        var couponNum: Int = 0
        if (memberInfoCouponBean.listCzCoupon != null) {
            couponNum =
                if (memberInfoCouponBean.listCzCoupon.size == 0) 0 else memberInfoCouponBean.listCzCoupon.size
        }

        findViewById<TextView>(R.id.tv_member_coupon).text = couponNum.toString()

        // Clearing first keeps the adapter list to just this member's coupons.
        memberCouponBeans?.clear()
        if (memberInfoCouponBean.listCzCoupon != null)
            memberCouponBeans?.addAll(memberInfoCouponBean.listCzCoupon)
        val memberCouponAdapter = RvMemberCouponAdapter(memberCouponBeans)
        findViewById<RecyclerView>(R.id.rv_coupon).adapter = memberCouponAdapter
        memberCouponAdapter.onAddMinusMemberCouponListener = object :
            RvMemberCouponAdapter.OnAddMinusMemberCouponListener {
            override fun onAddFood(couponBean: CzCoupon, position: Int) {
                // A coupon cannot be picked more times than CouponNum. For example, with CouponNum
                // 3 and Num 3, a further add only shows a toast.
                if (couponBean.Num.equals(couponBean.CouponNum)) {
                    T.showShort(context, StringUtils.getString(R.string.string_already_choose_max_num))
                    return
                }
                // Num is stored as a string, so it is parsed, incremented and written back.
                // notifyItemChanged redraws only the tapped row.
                couponBean.Num = (StringUtils.parseInt(couponBean.Num) + 1).toString()
                memberCouponAdapter.notifyItemChanged(position)
            }

            override fun onMinusFood(couponBean: CzCoupon, position: Int) {
                // Stopping at "0" keeps the count from going negative through the minus button.
                if (couponBean.Num.equals(("0")))
                    return
                couponBean.Num = (StringUtils.parseInt(couponBean.Num) - 1).toString()
                memberCouponAdapter.notifyItemChanged(position)
            }
        }
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            // The tap is ignored only when the balance and points fields are both empty and no
            // coupon is picked. Any one of the three is enough to continue.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_balance_money).text)) {
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_integral_money).text))
                    if (getSelectCouponNums() == 0)
                        return@setOnClickListener
            }
            // For example, typing 50 with a Balance of 30.5 puts an error on the balance field and
            // stops the payment.
            if (StringUtils.parseDouble(findViewById<EditText>(R.id.et_balance_money).text.toString()) > memberInfoCouponBean.Balance) {
                StringUtils.setEdittextError(
                    findViewById<EditText>(R.id.et_balance_money),
                    StringUtils.getString(R.string.string_balance_larger_than_member_balance)
                )
                return@setOnClickListener
            }
            // Points are compared as whole numbers, so Integral is turned into a string and parsed
            // the same way as the typed text.
            if (StringUtils.parseInt(findViewById<EditText>(R.id.et_integral_money).text.toString()) > StringUtils.parseInt(
                    memberInfoCouponBean.Integral.toString()
                )
            ) {
                StringUtils.setEdittextError(
                    findViewById<EditText>(R.id.et_integral_money),
                    StringUtils.getString(R.string.string_integral_larger_than_member_balance)
                )
                return@setOnClickListener
            }

            LogUtils.d("memberpay","balance:${findViewById<EditText>(R.id.et_balance_money).text.toString()}-intergal:${findViewById<EditText>(R.id.et_integral_money).text}")

            selectMemberCouponBeans = arrayListOf()
            for (couponBean in memberCouponBeans) {
                // Only coupons with a picked count above zero are passed on, together with their
                // Num.
                if (StringUtils.parseInt(couponBean.Num) > 0)
                    selectMemberCouponBeans.add(couponBean)
            }
            for (couponBean in selectMemberCouponBeans) {
                LogUtils.d("memberpay","couponName:${couponBean.CouponName}--couponNum:${couponBean.Num}")
            }

            // Arguments in order: the encrypted due amount, the encrypted balance amount or ""
            // when the field is blank, the points as typed or "0" when blank, the selected coupons
            // as JSON, and the same coupons as a list.
            onClickSureMembercardCouponPayListener?.clickSureMembercardCoupon(
                RSAUtils.getStringToRSAString(
                    needPayPrice.toString()
                ), if (TextUtils.isEmpty(
                        findViewById<EditText>(
                            R.id.et_balance_money
                        ).text.toString()
                    )
                ) "" else RSAUtils.getStringToRSAString(
                    findViewById<EditText>(
                        R.id.et_balance_money
                    ).text.toString()
                ), if (TextUtils.isEmpty(
                        findViewById<EditText>(
                            R.id.et_integral_money
                        ).text.toString()
                    )
                ) "0" else findViewById<EditText>(
                    R.id.et_integral_money
                ).text.toString(), Gson().toJson(selectMemberCouponBeans), selectMemberCouponBeans
            )
            dismiss()
        }

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Adds up Num across every coupon. For example, two coupons with Num "1" and "2" give 3.
     */
    fun getSelectCouponNums(): Int {
        var selectNums: Int = 0
        for (couponBean in memberCouponBeans) {
            selectNums += StringUtils.parseInt(couponBean.Num)
        }
        return selectNums
    }

    interface OnClickSureMembercardCouponPayListener {
        fun clickSureMembercardCoupon(
            strNotEndPrice: String,
            strBalancePay: String,
            integralPay: String,
            strCouponObj: String,
            selectMemberCouponBeans: ArrayList<CzCoupon>
        )
    }
}
