/*
 * Shows a fixed-size dialog for discounting a whole table order, either by a percentage rate or by
 * a final amount, with a required reason picked from a drop-down list. The constructor fills the
 * reason list, builds the popup once the reason row has a width, and wires the buttons and the
 * radio group to this dialog's click handler. The radio group switches isTypeRate and which input
 * row is visible, and the commit buttons preview the result through the two verify methods.
 * Pressing the sure button validates the active mode and the reason, then passes the values, the
 * login credentials and the order data to OnClickOrderDiscountListener.
 */
package com.wl.orderwaiterkotlin.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.RadioGroup
import com.google.gson.Gson
import com.weldalia.tualisongcan.dialog.CantCancelDialog
import com.bralario.util.DensityUtils
import com.bralario.util.OnRvItemClickListener
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.DiscountReasonBean
import com.wl.orderwaiterkotlin.bean.DiscountReasonBeanContent
import com.wl.orderwaiterkotlin.bean.MemberBean
import com.wl.orderwaiterkotlin.bean.NewOrderContentBean
import com.wl.orderwaiterkotlin.bean.Table
import com.wl.orderwaiterkotlin.popupwindow.SelectItemsPopupWindow
import com.wl.orderwaiterkotlin.utils.AppConstants
import com.wl.orderwaiterkotlin.utils.LogUtils
import com.wl.orderwaiterkotlin.utils.RSAUtils
import com.wl.orderwaiterkotlin.utils.SaveUtils
import com.wl.orderwaiterkotlin.utils.StringUtils
import com.wl.orderwaiterkotlin.utils.T
import kotlinx.android.synthetic.main.layout_dialog_discount_order.*

class DiscountOrderDialog(context: Context, discountReasonBean: DiscountReasonBean,memberInfoBean:MemberBean?,tableOrderBean:NewOrderContentBean,tableBean: Table, themeResId: Int) :CantCancelDialog(context, themeResId),View.OnClickListener{
    // True while the reason popup is open; the reason-row click uses it to decide between opening
    // and closing the popup.
    var isShowReason = false
    var selectItemsPopupWindow:SelectItemsPopupWindow? =null
    // Set when a reason is picked, but submission reads the reason from the label text, not from
    // this field.
    var selectReasonBean:DiscountReasonBeanContent?=null
    var strAllDisCountReason = ""
    var strAllDiscount = ""
    var reasonBeans= arrayListOf<DiscountReasonBeanContent>()
    // Built only on submit, and used only for the debug log.
    var discountParams:String = ""
    // Mirrors the checked radio button: true for rate mode, false for money mode.
    var isTypeRate = true
    var onClickOrderDiscountListener : OnClickOrderDiscountListener?= null
    var memberInfoBean: MemberBean?=null
    var tableOrderBean: NewOrderContentBean? = null
    var tableBean:Table?=null

    // Same as the primary constructor, with the normal_dialog_theme style.
    constructor(context: Context, discountReasonBean: DiscountReasonBean,memberInfoBean:MemberBean?,tableOrderBean:NewOrderContentBean,tableBean: Table) :this(context, discountReasonBean, memberInfoBean, tableOrderBean, tableBean, R.style.normal_dialog_theme)

    init {
        setContentView(R.layout.layout_dialog_discount_order)
        // The window is sized to 400 by 500 dp, converted to pixels for the current screen.
        window?.setLayout(DensityUtils.dp2px(context,400f),DensityUtils.dp2px(context, 500f))
        this.memberInfoBean = memberInfoBean
        this.tableOrderBean = tableOrderBean
        this.tableBean = tableBean
        LogUtils.d("discountOrderDialog","memberInfoBean:"+Gson().toJson(this.memberInfoBean)+",tableOrderBean:"+Gson().toJson(tableOrderBean)+",tableBean:"+Gson().toJson(this.tableBean))
        reasonBeans.clear()
        // reasonBeans keeps the same order as reasonStrings, so a popup position indexes both
        // lists alike.
        reasonBeans.addAll(discountReasonBean.Data)
        val reasonStrings= arrayListOf<String>()
        reasonBeans.forEach {
            reasonStrings.add(it.ReasonName)
        }
        // the popup needs the measured width of the reason row
        ll_discount_reason.post(object:Runnable{
            override fun run() {
                selectItemsPopupWindow = SelectItemsPopupWindow(context, ll_discount_reason.width, reasonStrings)
                // Resets the arrow and the open flag when the popup closes by any path, not only
                // through setNameTypePopupWindowStatus.
                selectItemsPopupWindow?.setOnDismissListener {
                    isShowReason = false
                    iv_name_arrow_down.setImageResource(R.drawable.icon_triangle_gray_down)
                }
            }
        })
        ll_discount_reason.setOnClickListener(this)
        tv_sure.setOnClickListener(this)
        tv_discount_rate_commit.setOnClickListener(this)
        tv_quota_commit.setOnClickListener(this)
        tv_cancel.setOnClickListener(this)
        // The rate button is checked before the change listener is attached, so setRateType(true)
        // is called directly to match it.
        rg_discount_type.check(R.id.rb_discount_type_rate)
        setRateType(true)
        et_discount_rate.setText("")
        // The header shows AllMoney to two decimals, while both previews and the submitted amount
        // are based on AllConsumeMoney.
        tv_should_receive_money.setText(StringUtils.makeDoubleDecimalTwo(StringUtils.parseDouble(tableOrderBean.AllMoney)))
        rg_discount_type.setOnCheckedChangeListener(object :RadioGroup.OnCheckedChangeListener{
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when(checkedId){
                    R.id.rb_discount_type_money->{
                        setRateType(false)
                    }
                    R.id.rb_discount_type_rate->{
                        setRateType(true)
                    }
                }
            }
        })
    }


    override fun onClick(v: View?) {
        when(v){
            // A tap on the reason row toggles the popup: it closes it if open, otherwise opens it
            // and installs a fresh item listener.
            ll_discount_reason->{
                // spinner picker
                if (isShowReason) {
                    setNameTypePopupWindowStatus(true)
                } else {
                    setNameTypePopupWindowStatus(false)
                    selectItemsPopupWindow?.onRvItemClickListener = object : OnRvItemClickListener {
                        override fun onItemClick(position: Int) {
                            // A pick updates the label, closes the popup and stores the bean,
                            // using the same index in reasonBeans as in the popup's strings.
                            tv_idscount_reason.text = reasonBeans[position].ReasonName
                            setNameTypePopupWindowStatus(true)
                            selectReasonBean = reasonBeans[position]
                            LogUtils.d("selectReasonBean","reasonBean:"+Gson().toJson(selectReasonBean))
                        }
                    }
                }
            }
            tv_cancel->{
                dismiss()
            }
            // The commit buttons check the typed value and preview the discounted amount.
            tv_discount_rate_commit->verifyDiscountRate()
            tv_quota_commit->verifyDiscountMoney()
            // Validation runs first for the active mode and returns early, leaving the error on
            // the input, if it fails. Only one of rate and price is filled: rate mode sends the
            // typed rate and an empty price, money mode the reverse.
            tv_sure->{
                val strDiscountRate: String
                val strAfterDiscountPrice: String
                val strDiscountType: String
                if(isTypeRate){
                    if(!verifyDiscountRate()){
                        return
                    }
                    strDiscountRate = et_discount_rate.text.toString()
                    strDiscountType = AppConstants.DISCOUNT_TYPE_RATE
                    strAfterDiscountPrice = ""
                }else{
                    if(!verifyDiscountMoney()){
                        return
                    }
                    strDiscountType = AppConstants.DISCOUNT_TYPE_MONEY
                    strAfterDiscountPrice = et_after_discount_total_money.text.toString()
                    strDiscountRate = ""
                }
                // The reason counts as missing while the label still shows the
                // string_please_select text, so a toast asks for one.
                if(tv_idscount_reason.text.toString()==StringUtils.getString(R.string.string_please_select)){
                    T.showShort(context,StringUtils.getString(R.string.string_please_select_discount_reason))
                    return
                }
                strAllDisCountReason = tv_idscount_reason.text.toString()
                val strUserID = SaveUtils.getLoginUserName().toString()
                val strPassword = SaveUtils.getLoginPassword().toString()
                val strAllMoney = RSAUtils.getStringToRSAString(tableOrderBean?.AllMoney)
                val strMemberCardNo = memberInfoBean?.data?.memberCardNo?:""
                val strTableNo = tableBean?.tableNo.toString()
                val strAccountNo = tableOrderBean?.AccountNo.toString()
                // The log string holds strAllMoney, while the listener is given the RSA form of
                // AllConsumeMoney.
                discountParams = "--strDiscountRate:"+strDiscountRate+"--price:"+strAfterDiscountPrice+"--strDiscountType:"+
                        strDiscountType+"--strAllDisCountReason:"+strAllDisCountReason+"-"+"-strUserID:"+strUserID+"--strPassword:"+strPassword+
                        "strAllMoney:"+strAllMoney+
                        "strMemberCardNo:"+strMemberCardNo+
                        "strTableNo:"+strTableNo+
                        "strAccountNo:"+strAccountNo+
                        "strConsumeDetails:"+Gson().toJson(tableOrderBean?.AccountTableModel?:"")
                // The password segment is replaced with asterisks before logging. The match works
                // because the built string contains "--strPassword:" followed by the same
                // password.
                LogUtils.d("discountRateAndMoney:", discountParams.replace("--strPassword:"+strPassword, "--strPassword:***"))
                // The dialog is not dismissed here; closing it after submission is left to the
                // listener. The consume details are the Gson JSON of AccountTableModel, or of an
                // empty string when it is null.
                onClickOrderDiscountListener?.discountWholeOrder(strDiscountRate, strAfterDiscountPrice, strDiscountType ,strAllDisCountReason, strUserID,strPassword,RSAUtils.getStringToRSAString(tableOrderBean?.AllConsumeMoney), strMemberCardNo,strTableNo,strAccountNo, Gson().toJson(tableOrderBean?.AccountTableModel?:""))
            }
        }
    }

    // With true it clears the open flag, shows the down arrow and dismisses the popup. With false
    // it shows the up arrow, sets the flag and drops the popup below the reason row.
    fun setNameTypePopupWindowStatus(isDismiss: Boolean) {
        if (isDismiss) {
            isShowReason = false
            iv_name_arrow_down.setImageResource(R.drawable.icon_triangle_gray_down)
            selectItemsPopupWindow?.dismiss()
        } else {
            iv_name_arrow_down.setImageResource(R.drawable.icon_triangle_gray_up)
            isShowReason = true
            selectItemsPopupWindow?.showAsDropDown(ll_discount_reason)
        }
    }

    // Only one input row is visible at a time; tv_sure reads the value from the row that matches
    // isTypeRate.
    fun setRateType(isTypeRate:Boolean){
        this.isTypeRate = isTypeRate
        if(isTypeRate){
            ll_type_rate.visibility = View.VISIBLE
            ll_type_money.visibility = View.GONE
        }else{
            ll_type_rate.visibility = View.GONE
            ll_type_money.visibility = View.VISIBLE
        }
    }

    // Returns true only for a non-empty rate from 0 to 100 inclusive. Empty or out-of-range input
    // sets an error on the field and returns false. On success it previews AllConsumeMoney times
    // rate divided by 100, to two decimals, followed by the string_yuan text. For example, 200 at
    // rate 85 gives 200 × 85 / 100 = 170.00.
    fun verifyDiscountRate():Boolean{
        if(TextUtils.isEmpty(et_discount_rate.text.toString())){
            StringUtils.setEdittextError(et_discount_rate,StringUtils.getString(R.string.string_please_input_discount_rate))
        }else if((StringUtils.parseDouble(et_discount_rate.text.toString()))>100
            ||(StringUtils.parseDouble(et_discount_rate.text.toString()))<0){
            StringUtils.setEdittextError(et_discount_rate,StringUtils.getString(R.string.string_please_input_discount_rate_right))
        }else{
            tv_after_discount_money.text = StringUtils.makeDoubleDecimalTwo((StringUtils.parseDouble(tableOrderBean?.AllConsumeMoney))*(StringUtils.parseDouble(et_discount_rate.text.toString()))/100).toString()+StringUtils.getString(R.string.string_yuan)
            return true
        }
        return false

    }
    // This is the money-mode counterpart of verifyDiscountRate. On success it previews the
    // entered amount with two decimals.
    fun verifyDiscountMoney():Boolean{
        // Empty input sets the quota error and returns false.
        if(TextUtils.isEmpty(et_after_discount_total_money.text.toString())){
            StringUtils.setEdittextError(et_after_discount_total_money,StringUtils.getString(R.string.string_please_input_quota))
        }else if(StringUtils.parseDouble(et_after_discount_total_money.text.toString())>=StringUtils.parseDouble(tableOrderBean?.AllConsumeMoney)){
            StringUtils.setEdittextError(et_after_discount_total_money,StringUtils.getString(R.string.string_please_input_discount_quto_right))
        }else{
            tv_after_discount_money.text = StringUtils.makeDoubleDecimalTwo(StringUtils.parseDouble(et_after_discount_total_money.text.toString())).toString()
            return true
        }
        return false
    }

    // Receives every value in the order tv_sure builds them; rate and price are strings, and
    // whichever one the mode does not use is empty.
    interface OnClickOrderDiscountListener{
        fun discountWholeOrder(strDiscountRate:String,strAfterDiscountPrice:String,strDiscountType:String,strAllDisCountReason:String,strUserID:String,strPassword:String,strAllConsumeMoney:String, strMemberCardNo:String, strTableNo:String,strAccountNo:String,strConsumeDetails:String)
    }
}
