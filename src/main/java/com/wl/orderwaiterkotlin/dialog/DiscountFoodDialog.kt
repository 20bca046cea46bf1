/*
 * The constructor fills the layout, sizes the window and waits until the reason row has been laid
 * out before it builds the reason dropdown. Tapping sure checks only the active mode's field and
 * the chosen reason, then hands the listener a SingleFoodDiscountRowBean that holds just that
 * mode's value. isTypeRate is flipped by the radio group through setRateType, and it decides both
 * which input row shows and which one sure reads.
 */
package com.wl.orderwaiterkotlin.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.bralario.util.DensityUtils
import com.bralario.util.OnRvItemClickListener
import com.weldalia.tualisongcan.dialog.CantCancelDialog
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.AccountTableModelNew
import com.wl.orderwaiterkotlin.bean.DiscountReasonBeanContent
import com.wl.orderwaiterkotlin.bean.SingleFoodDiscountRowBean
import com.wl.orderwaiterkotlin.popupwindow.SelectItemsPopupWindow
import com.wl.orderwaiterkotlin.utils.AppConstants
import com.wl.orderwaiterkotlin.utils.StringUtils
import com.wl.orderwaiterkotlin.utils.T
import kotlinx.android.synthetic.main.layout_dialog_discount_order.*

/**
 * 单菜优惠: the single-dish twin of DiscountOrderDialog, on the same layout. The dish is discounted
 * by rate (0-100) or to a unit price below its own, with a reason; the result goes to
 * onClickDiscountFoodListener, and the dialog stays until the server has confirmed it.
 */
class DiscountFoodDialog(context: Context, val food: AccountTableModelNew, reasons: List<DiscountReasonBeanContent>, val rowNumber: Int) :
    CantCancelDialog(context, R.style.normal_dialog_theme), View.OnClickListener {
    private var onClickDiscountFoodListener: OnClickDiscountFoodListener? = null
    // Stays null until the reason row's first layout pass; a tap on the row before then shows
    // nothing, because of the safe call.
    var selectItemsPopupWindow: SelectItemsPopupWindow? = null
    // True means discount by rate; it mirrors the checked radio button and is read when sure is
    // tapped.
    private var isTypeRate = true
    // A copy of the reasons whose order matches the dropdown's positions.
    private val reasonBeans = ArrayList(reasons)

    init {
        setContentView(R.layout.layout_dialog_discount_order)
        // A fixed 400 x 500 dp window; at density 2 this is 800 x 1000 px.
        window?.setLayout(DensityUtils.dp2px(context, 400f), DensityUtils.dp2px(context, 500f))
        // Names are listed in reasonBeans' order, so a dropdown position picks the matching bean.
        val reasonStrings = ArrayList(reasonBeans.map { it.ReasonName })
        // post defers this until the row has been measured; before layout its width is 0 and the
        // dropdown would be zero wide.
        ll_discount_reason.post {
            selectItemsPopupWindow = SelectItemsPopupWindow(context, ll_discount_reason.width, reasonStrings)
            selectItemsPopupWindow?.onRvItemClickListener = object : OnRvItemClickListener {
                override fun onItemClick(position: Int) {
                    // Only the name is kept, in this text view; the reason sent on sure is read
                    // back from this text.
                    tv_idscount_reason.text = reasonBeans[position].ReasonName
                    selectItemsPopupWindow?.dismiss()
                }
            }
        }
        ll_discount_reason.setOnClickListener(this)
        tv_sure.setOnClickListener(this)
        tv_cancel.setOnClickListener(this)
        // The header shows DishMoney, while the money-mode check on sure compares against
        // DishPrice.
        tv_should_receive_money.text = food.DishName + "  " + food.DishMoney
        rg_discount_type.check(R.id.rb_discount_type_rate)
        // Called directly because check() ran before the listener below was attached, so nothing
        // else would set the rows' visibility yet.
        setRateType(true)
        rg_discount_type.setOnCheckedChangeListener { _, checkedId -> setRateType(checkedId == R.id.rb_discount_type_rate) }
    }

    fun setOnClickDiscountFoodListener(listener: OnClickDiscountFoodListener) {
        onClickDiscountFoodListener = listener
    }

    override fun onClick(v: View?) {
        when (v) {
            ll_discount_reason -> selectItemsPopupWindow?.showAsDropDown(ll_discount_reason)
            tv_cancel -> dismiss()
            tv_sure -> {
                // Both fields are read, but only the active mode's one is checked and sent.
                val rate = et_discount_rate.text.toString()
                val price = et_after_discount_total_money.text.toString()
                if (isTypeRate) {
                    if (TextUtils.isEmpty(rate)) {
                        StringUtils.setEdittextError(et_discount_rate, StringUtils.getString(R.string.string_please_input_discount_rate))
                        return
                    } else if (StringUtils.parseDouble(rate) > 100 || StringUtils.parseDouble(rate) < 0) {
                        // Reached when the rate lies outside 0 to 100 inclusive: 85 passes, while
                        // 120 or -5 lands here.
                        StringUtils.setEdittextError(et_discount_rate, StringUtils.getString(R.string.string_please_input_discount_rate_right))
                        return
                    }
                } else if (TextUtils.isEmpty(price)) {
                    StringUtils.setEdittextError(et_after_discount_total_money, StringUtils.getString(R.string.string_please_input_quota))
                    return
                } else if (StringUtils.parseDouble(price) >= StringUtils.parseDouble(food.DishPrice)) {
                    // Reached when the price is not strictly below DishPrice: against 38, a price
                    // of 30 passes, while 38 or 40 lands here.
                    StringUtils.setEdittextError(et_after_discount_total_money, StringUtils.getString(R.string.string_please_input_discount_quto_right))
                    return
                }
                // The text still equals the placeholder until a dropdown row is tapped, so this
                // detects that no reason was chosen.
                if (tv_idscount_reason.text.toString() == StringUtils.getString(R.string.string_please_select)) {
                    T.showShort(context, StringUtils.getString(R.string.string_please_select_discount_reason))
                    return
                }
                // Rate mode sends the rate with an empty price and money mode does the reverse,
                // each under its AppConstants type code.
                onClickDiscountFoodListener?.clickDiscountFood(SingleFoodDiscountRowBean(rowNumber, food.Sort, food.DishID, food.DishName,
                    if (isTypeRate) AppConstants.DISCOUNT_TYPE_RATE else AppConstants.DISCOUNT_TYPE_MONEY,
                    if (isTypeRate) rate else "", if (isTypeRate) "" else price, tv_idscount_reason.text.toString()))
            }
        }
    }

    // Switches which input row is visible; the hidden field keeps its text but is ignored on sure.
    private fun setRateType(isTypeRate: Boolean) {
        this.isTypeRate = isTypeRate
        ll_type_rate.visibility = if (isTypeRate) View.VISIBLE else View.GONE
        ll_type_money.visibility = if (isTypeRate) View.GONE else View.VISIBLE
    }

    interface OnClickDiscountFoodListener {
        fun clickDiscountFood(singleFoodDiscountRowBean: SingleFoodDiscountRowBean)
    }
}
