/*
 * A payment dialog in which a waiter enters or scans a food card number, picks coupons from that
 * card and types an amount to charge against the card balance. The lookup itself is delegated:
 * getFoodCoupon passes the number to OnGetFoodCardCouponInfoListener, and the result is expected
 * back through setFoodCardQueryResultView, which fills the labels and the coupon list. Scanning
 * opens ScanQrCodeActivity, and the code comes back through a broadcast receiver that is
 * registered in show and unregistered in dismiss. Confirming checks the entry against the amount
 * due, the card balance and cards already chosen, then hands a card record and pay methods to
 * OnSelectFoodCardCouponMoneyListener.
 */
package com.wl.orderwaiterkotlin.dialog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.gson.Gson
import com.weldalia.tualisongcan.dialog.CantCancelDialog
import com.bralario.util.DensityUtils
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.activity.ScanQrCodeActivity
import com.wl.orderwaiterkotlin.adapter.RvFoodCardAdapter
import com.wl.orderwaiterkotlin.bean.FoodCardBean
import com.wl.orderwaiterkotlin.bean.MskCoupon
import com.wl.orderwaiterkotlin.bean.MskCardInfo
import com.wl.orderwaiterkotlin.bean.PayMethod
import com.wl.orderwaiterkotlin.utils.AppConstants
import com.wl.orderwaiterkotlin.utils.LogUtils
import com.wl.orderwaiterkotlin.utils.StringUtils
import com.wl.orderwaiterkotlin.utils.T
import kotlinx.android.synthetic.main.layout_dialog_foodcard.*
import java.util.ArrayList

class FoodCardDialog:CantCancelDialog,View.OnClickListener {
    /**
     * Convenience constructor that applies the normal_dialog_theme style.
     */
    constructor(context:Context,foodCardSelectBeans:ArrayList<MskCardInfo>,remainMoney: Double):this(context,foodCardSelectBeans,remainMoney,R.style.normal_dialog_theme){

    }

    /**
     * Text form of remainMoney, for example 12.5 becomes "12.5"; onClick parses it back to a
     * number for the over-payment check.
     */
    var needPayPrice = ""
    /**
     * Stays null until a query result arrives, and confirming is refused while it is null.
     */
    var foodCardBean:FoodCardBean? = null
    var foodCardAdapter : RvFoodCardAdapter? = null
    /**
     * Cards already chosen before this dialog opened, used to reject the same card number a second
     * time.
     */
    var foodCardSelectBeans = ArrayList<MskCardInfo>()
    /**
     * The adapter keeps a reference to this list, so each new result clears and refills it in
     * place rather than replacing it.
     */
    var foodCoupons = ArrayList<MskCoupon>()
    var onGetFoodCardCouponInfoListener:OnGetFoodCardCouponInfoListener? = null
    /**
     * Reads the current field text, even if it is empty; nothing happens when no lookup listener
     * is set.
     */
    fun getFoodCoupon(){
        onGetFoodCardCouponInfoListener?.getFoodCardCouponInfo(et_foodcard_number.text.toString())
    }
    /**
     * Fills the card labels and replaces the coupon list with the coupons of the queried card.
     */
    fun setFoodCardQueryResultView(foodCardBean:FoodCardBean){
        this.foodCardBean=foodCardBean
        tv_food_card_number.text=foodCardBean.Data.ID
        tv_out_of_date_time.text = foodCardBean.Data.PastTime
        tv_name_describe.text = foodCardBean.Data.TicketsName
        tv_food_card_balance.text = foodCardBean.Data.TotalMoney
        foodCoupons.clear()
        foodCoupons.addAll(foodCardBean.Data.listMSkCoupon)
        // The adapter is built on the first result, and later results only notify it because the
        // list object is the same.
        if (foodCardAdapter==null){
            foodCardAdapter = RvFoodCardAdapter(foodCoupons)
            rv_food_card.adapter = foodCardAdapter
        }else if (foodCardAdapter!=null){
            foodCardAdapter!!.notifyDataSetChanged()
        }
        // The listener is set again on every result; each handler edits the coupon's Num string in
        // place and redraws only that row.
        foodCardAdapter?.onAddMinusFoodCouponListener = object : RvFoodCardAdapter.OnAddMinusFoodCouponListener{
            override fun onAddFoodCoupon(couponBean: MskCoupon, position: Int) {
                // Num and CouponNum are compared as strings, so adding stops once the chosen count
                // equals the coupon's available count.
                if (couponBean.Num == couponBean.CouponNum){
                    T.showShort(context,StringUtils.getString(R.string.string_already_choose_max_num))
                }else{
                    // Increments through an int, for example "2" becomes 3 and is stored as "3".
                    couponBean.Num = (StringUtils.parseInt(couponBean.Num)+1).toString()
                    if (foodCardAdapter!=null){
                        foodCardAdapter!!.notifyItemChanged(position)
                    }
                }
            }

            override fun onMinusFoodCoupon(couponBean: MskCoupon, position: Int) {
                // Minus does nothing at "0", so the chosen count never goes below zero.
                if (couponBean.Num!="0"){
                    couponBean.Num = (StringUtils.parseInt(couponBean.Num)-1).toString()
                    if (foodCardAdapter !=null){
                        foodCardAdapter!!.notifyItemChanged(position)
                    }
                }
            }
        }
    }
    var onSelectFoodCardCouponMoneyListener:OnSelectFoodCardCouponMoneyListener? = null
    constructor(context:Context, foodCardSelectBeans:ArrayList<MskCardInfo>, remainMoney: Double, themeResId:Int):super(context,themeResId){
        // The layout must be set before any synthetic view reference below is used.
        setContentView(R.layout.layout_dialog_foodcard)
        this.foodCardSelectBeans = foodCardSelectBeans
        // Fixed width of 400dp converted to pixels; the height wraps the content.
        window?.setLayout(DensityUtils.dp2px(context,400f),ViewGroup.LayoutParams.WRAP_CONTENT)
        needPayPrice = remainMoney.toString()
        (rv_food_card.itemAnimator as SimpleItemAnimator).supportsChangeAnimations=false
        rv_food_card.layoutManager = LinearLayoutManager(context)
        tv_need_pay_money.text=needPayPrice
        tv_cancel.setOnClickListener(this)
        tv_query_membercard_number.setOnClickListener(this)
        tv_sure.setOnClickListener(this)
        iv_camera.setOnClickListener(this)

    }
    /**
     * Registered each time the dialog is shown, and unregistered when it is dismissed.
     */
    var broadcastReceiver: BroadcastReceiver = object: BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            LogUtils.d("requestType:${intent?.getStringExtra(AppConstants.TRANS_REQUEST_QRCODE_TYPE)}")
            // Broadcasts with any other request type are ignored; a food card scan puts the code
            // in the field and starts the lookup.
            if (intent?.getStringExtra(AppConstants.TRANS_REQUEST_QRCODE_TYPE) == AppConstants.QRCODE_GET_FOOD_CARD) {
                var mQrcode = intent?.getStringExtra(AppConstants.TRANS_QRCODE).toString()
                et_foodcard_number.setText(mQrcode)
                getFoodCoupon()
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == iv_camera) {
            LogUtils.d("iv_camera","开始扫码")
            var intent = Intent(context,ScanQrCodeActivity::class.java)
            intent.putExtra(AppConstants.TRANS_REQUEST_QRCODE_TYPE,AppConstants.QRCODE_GET_FOOD_CARD)
            context.startActivity(intent)
        } else if (v == tv_cancel){
            dismiss()
        }else if (v == tv_query_membercard_number){
            // An empty card number shows an error on the field and sends no lookup.
            if (TextUtils.isEmpty(et_foodcard_number.text.toString())){
                StringUtils.setEdittextError(et_foodcard_number, StringUtils.getString(R.string.string_please_input_foodcard_number))
                return
            }
            getFoodCoupon()
        }else if (v == tv_sure){
            if (TextUtils.isEmpty(et_foodcard_number.text.toString())){
                StringUtils.setEdittextError(et_foodcard_number, StringUtils.getString(R.string.string_please_input_foodcard_number))
                return
            }
            // The typed number matches a card that is already selected, so it is refused.
            if (hasInputFoodCouponSelected()){
                T.showShort(getContext(),StringUtils.getString(R.string.string_already_choose_this_foodcoupon))
                return
            }
            if (foodCardBean == null){
                T.showShort(getContext(),StringUtils.getString(R.string.string_please_click_query_to_get_foodcoupon_info))
                return
            }
            // Card amount plus coupon value must not exceed the amount due; for example, with 50
            // due, 30 on the card plus two 10-unit coupons is accepted, but 31 plus 20 is refused.
            if (StringUtils.parseDouble(et_pay_money.text.toString()) + getCouponMoney() > StringUtils.parseDouble(needPayPrice)){
                T.showShort(getContext(),StringUtils.getString(R.string.string_food_coupon_money_over_selected))
                return
            }
            // The card amount alone may not exceed the card balance reported in TotalMoney.
            if (StringUtils.parseDouble(et_pay_money.text.toString()) >StringUtils.parseDouble(foodCardBean?.Data?.TotalMoney))
            {
                T.showShort(getContext(),StringUtils.getString(R.string.string_pay_money_over_balance))
                return
            }
            // A total of zero returns silently and leaves the dialog open.
            if (StringUtils.parseDouble(et_pay_money.text.toString()) + getCouponMoney() == 0.0){
                return
            }
            var foodCardBeanToServer = MskCardInfo()
            var listMskCoupon = ArrayList<MskCardInfo.MskCoupon>()
            // Only coupons with a count above zero are sent, each with its id, expiry and count.
            foodCoupons.forEach {
                if (StringUtils.parseDouble(it.Num) > 0) {
                    var mskCoupon = MskCardInfo.MskCoupon()
                    mskCoupon.CouponID = it.ID
                    mskCoupon.EndvalidityTime = it.EndvalidityTime
                    mskCoupon.Num = StringUtils.parseInt(it.Num)
                    listMskCoupon.add(mskCoupon)
                }
            }
            foodCardBeanToServer.CardAllMoney = StringUtils.makeDoubleDecimalTwoFromString(foodCardBean?.Data?.TotalMoney.toString())
            foodCardBeanToServer.CardName = foodCardBean?.Data?.TicketsName.toString()
            foodCardBeanToServer.CardNo = foodCardBean?.Data?.ID.toString()
            foodCardBeanToServer.CardPayMoney = StringUtils.makeDoubleDecimalTwoFromString(et_pay_money.text.toString())
            foodCardBeanToServer.PastTime = foodCardBean?.Data?.PastTime.toString()
            foodCardBeanToServer.RevertCouponIds = ""
            foodCardBeanToServer.listMskCoupon = listMskCoupon
            LogUtils.d("foodCardBeanToServer",Gson().toJson(foodCardBeanToServer))
            var payMethodBeans = ArrayList<PayMethod>()
            // The card becomes a pay method only when its amount is positive, and the coupons only
            // when their value is positive.
            if (StringUtils.parseDouble(foodCardBeanToServer.CardPayMoney.toString()) > 0 ){
                var payMethodBean =  PayMethod()
                payMethodBean.PayStyle = StringUtils.getString(R.string.string_food_card)
                payMethodBean.PayMoney = StringUtils.makeDoubleDecimalTwo(foodCardBeanToServer.CardPayMoney)
                payMethodBean.PayMoneyNumber = foodCardBeanToServer.CardNo
                payMethodBeans.add(payMethodBean)
            }
            if (getCouponMoney() > 0){
                 var payMethodBean =  PayMethod()
                payMethodBean.PayStyle = StringUtils.getString(R.string.string_food_coupon)
                payMethodBean.PayMoney = StringUtils.makeDoubleDecimalTwo(getCouponMoney())
                payMethodBean.PayMoneyNumber = ""
                payMethodBeans.add(payMethodBean)
            }
            // If neither entry was added, the listener is not called, but the dialog still closes
            // below.
            if (payMethodBeans.size > 0){
                onSelectFoodCardCouponMoneyListener?.selectFoodCardCouponInfo(foodCardBeanToServer,payMethodBeans)
            }

            // Any confirm that passes the checks closes the dialog, which also unregisters the
            // scan receiver.
            dismiss()
        }
    }
    /**
     * 获取选中的代金券的金额
     */
    fun getCouponMoney():Double{
         var couponMoney = 0.0
        foodCoupons.forEach {
            couponMoney +=(StringUtils.parseDouble(it.Num) * StringUtils.parseDouble(it.CouponMoney))
        }

        LogUtils.d("getCouponMoney:","couponMoney:${StringUtils.makeDoubleDecimalTwoDouble(couponMoney)}")
        return StringUtils.makeDoubleDecimalTwoDouble(couponMoney)
    }
    /**
     * 判断已经输入的代金券号码有没有在已选择的代金券列表中
     */
    fun hasInputFoodCouponSelected():Boolean{
        if (foodCardSelectBeans.size == 0){
            return false
        }
        var removeItems = ArrayList<MskCardInfo>()
        foodCardSelectBeans.forEach {
            if (it.CardNo == et_foodcard_number.text.toString()){
                removeItems.add(it)
            }
        }
        return removeItems.size > 0
    }
    /**
     * The receiver is registered only while the dialog is not yet showing, so calling show again
     * does not register it twice.
     */
    override fun show() {
        if (!isShowing){
            var intentFilter = IntentFilter()
            intentFilter.addAction(AppConstants.ACTION_SCREEN_QRCODE)
            context.registerReceiver(broadcastReceiver,intentFilter)
        }
        super.show()
    }
    /**
     * The isShowing guard pairs each unregister with the register in show(); a second dismiss
     * would otherwise unregister again, which Android rejects with IllegalArgumentException.
     */
    override fun dismiss() {
        if (isShowing){
            context.unregisterReceiver(broadcastReceiver)
        }
        super.dismiss()
    }
    /**
     * The host performs the card lookup and is expected to answer by calling
     * setFoodCardQueryResultView.
     */
    interface OnGetFoodCardCouponInfoListener {
        fun getFoodCardCouponInfo(foodCardNumber: String)
    }
    /**
     * Receives the card record and one or two pay methods, one for the card amount and one for the
     * coupon value.
     */
    interface OnSelectFoodCardCouponMoneyListener {
        fun selectFoodCardCouponInfo(foodCardBeanToServer: MskCardInfo,payMethodBeans:ArrayList<PayMethod>)
    }
}
