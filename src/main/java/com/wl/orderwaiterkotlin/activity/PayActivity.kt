/*
 * Runs the checkout screen for one table: it loads the table's order from the server, collects one
 * or more payment lines (cash, bank, mobile, other types, food card, member balance) until nothing
 * is left unpaid, and then submits the bill. Each server call goes through its own view model; the
 * results come back as LiveData to observers registered in onCreate, and those observers push data
 * back into the shared activity state. That state centres on selectPayMethods, shouldReceiveMoney
 * and unpayMoney: updatePayMethodMoney merges the lines by style, adds them up and recomputes what
 * is still owed. Mobile payments go through a mode query and may take a round trip through the QR
 * scanner, which replies by broadcast to broadcastReceiver. When the screen finally goes away, the
 * table is unlocked.
 */
package com.wl.orderwaiterkotlin.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.bralario.util.OnRvItemClickListener
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.adapter.RvPayTypeMoneyAdapter
import com.wl.orderwaiterkotlin.adapter.RvTableOrderAdapter
import com.wl.orderwaiterkotlin.base.KotlinBaseActivity
import com.wl.orderwaiterkotlin.bean.AccountTableModelNew
import com.wl.orderwaiterkotlin.bean.CanFoodDiscountBean
import com.wl.orderwaiterkotlin.bean.CzCoupon
import com.wl.orderwaiterkotlin.bean.FoodCardBean
import com.wl.orderwaiterkotlin.bean.MemberBalanceConfirmResultBean
import com.wl.orderwaiterkotlin.bean.MemberBean
import com.wl.orderwaiterkotlin.bean.MskCardInfo
import com.wl.orderwaiterkotlin.bean.NewOrderBean
import com.wl.orderwaiterkotlin.bean.NewOrderContentBean
import com.wl.orderwaiterkotlin.bean.OtherPayTypeBean
import com.wl.orderwaiterkotlin.bean.OtherPayTypeBeanItem
import com.wl.orderwaiterkotlin.bean.PayMethod
import com.wl.orderwaiterkotlin.bean.PayResultBean
import com.wl.orderwaiterkotlin.bean.PayTypeMoneyUploadBean
import com.wl.orderwaiterkotlin.bean.PayTypeMoneyUploadEncryptionBean
import com.wl.orderwaiterkotlin.bean.Pay_method
import com.wl.orderwaiterkotlin.bean.ResultBean
import com.wl.orderwaiterkotlin.bean.Table
import com.wl.orderwaiterkotlin.dialog.DiscountFoodDialog
import com.wl.orderwaiterkotlin.dialog.DiscountOrderDialog
import com.wl.orderwaiterkotlin.dialog.FoodCardDialog
import com.wl.orderwaiterkotlin.dialog.MemberCardDialog
import com.wl.orderwaiterkotlin.dialog.MemberCardPayDialog
import com.wl.orderwaiterkotlin.dialog.NormalMsgDialog
import com.wl.orderwaiterkotlin.dialog.PayTypeMoneyDialog
import com.wl.orderwaiterkotlin.dialog.PayTypeOtherDialog
import com.wl.orderwaiterkotlin.dialog.SelectAlipayWechatDialog
import com.wl.orderwaiterkotlin.dialog.YesNoDialog
import com.wl.orderwaiterkotlin.utils.AppConstants
import com.wl.orderwaiterkotlin.utils.DeviceUtils
import com.wl.orderwaiterkotlin.utils.LogUtils
import com.wl.orderwaiterkotlin.utils.RSAUtils
import com.wl.orderwaiterkotlin.utils.SaveUtils
import com.wl.orderwaiterkotlin.utils.StringUtils
import com.wl.orderwaiterkotlin.utils.T
import com.wl.orderwaiterkotlin.viewmodel.ConfirmBalanceIntegralCouponViewModel
import com.wl.orderwaiterkotlin.viewmodel.ConfirmSingleFoodDiscountNewViewModel
import com.wl.orderwaiterkotlin.viewmodel.DiscountWholeOrderViewModel
import com.wl.orderwaiterkotlin.viewmodel.GetDiscountReasonViewModel
import com.wl.orderwaiterkotlin.viewmodel.GetFoodCardCouponViewModel
import com.wl.orderwaiterkotlin.viewmodel.GetFoodDiscountAbleViewModel
import com.wl.orderwaiterkotlin.viewmodel.GetMemberBalanceIntegralCouponViewModel
import com.wl.orderwaiterkotlin.viewmodel.GetMemberInfoViewModel
import com.wl.orderwaiterkotlin.viewmodel.GetMobilePaymentModeViewModel
import com.wl.orderwaiterkotlin.viewmodel.GetOrderInfoNewViewModel
import com.wl.orderwaiterkotlin.viewmodel.OtherPayMethodViewModel
import com.wl.orderwaiterkotlin.viewmodel.StartAliWechatQrcodePayViewModel
import com.wl.orderwaiterkotlin.viewmodel.StartMobileCashierNewViewModel
import com.wl.orderwaiterkotlin.viewmodel.TableOrderViewModel
import com.wl.orderwaiterkotlin.viewmodel.UnlockTableViewModel
import com.wl.orderwaiterkotlin.viewmodel.UploadPayDetailViewModel

import kotlinx.android.synthetic.main.activity_pay.*

class PayActivity : KotlinBaseActivity(), View.OnClickListener {

    // The table being settled, read from the launching intent; its tableNo keys the order query,
    // the checkout, the QR payment and the unlock.
    lateinit var tableBean: Table
    // Every view model below is assigned in onCreate before any observer or click can reach it;
    // touching one earlier throws UninitializedPropertyAccessException.
    lateinit var tableOrderViewModel: TableOrderViewModel
    lateinit var unlockTableViewModel: UnlockTableViewModel
    lateinit var otherPayTypeViewModel: OtherPayMethodViewModel
    lateinit var uploadPayDetailViewModel: UploadPayDetailViewModel
    lateinit var getMemberInfoViewModel: GetMemberInfoViewModel
    lateinit var getDiscountReasonViewModel: GetDiscountReasonViewModel
    lateinit var getOrderInfoNewViewModel: GetOrderInfoNewViewModel
    lateinit var discountWholeOrderViewModel: DiscountWholeOrderViewModel
    lateinit var getFoodDiscountAbleViewModel: GetFoodDiscountAbleViewModel
    lateinit var confirmSingleFoodDiscountNewViewModel: ConfirmSingleFoodDiscountNewViewModel
    lateinit var getMemberBalanceIntegralCouponViewModel: GetMemberBalanceIntegralCouponViewModel
    lateinit var confirmBalanceIntegralCouponViewModel: ConfirmBalanceIntegralCouponViewModel
    lateinit var getFoodCardCouponViewModel: GetFoodCardCouponViewModel
    lateinit var startMobileCashierNewViewModel: StartMobileCashierNewViewModel
    lateinit var getMobilePaymentModeViewModel: GetMobilePaymentModeViewModel
    lateinit var startAliWechatQrcodePayViewModel: StartAliWechatQrcodePayViewModel

    // Rebuilt from the order's AccountTableModel on each order load; when a load has no rows, the
    // previous adapter stays in place.
    var rvTableOrderAdapter: RvTableOrderAdapter? = null
    // Created once, over the selectPayMethods list itself, so that list must be changed in place
    // and never replaced.
    private var rvPaytypeMoneyAdapter: RvPayTypeMoneyAdapter? = null
    // The order as most recently rendered; every response from getOrderInfo replaces it, including
    // repricing after a member card is applied.
    var tableOrderBean: NewOrderContentBean? = null
    // Sum of every line in selectPayMethods, rebuilt from zero on each recomputation and never
    // adjusted incrementally.
    private var settledMoney = 0.00
    // Amount still owed. Example: shouldReceiveMoney "100.00" with lines of 30 and 50.5 leaves
    // 19.5. A value above zero blocks the ensure button, and a value of zero or less blocks
    // opening any payment dialog.
    var unpayMoney = 0.00
    var loginName = ""
    var loginPassword = ""
    var nickName = ""
    // Set only when the member card dialog is confirmed; its card number goes into the order
    // query, the member balance query, the checkout and the member payment lines.
    var memberInfoBean: MemberBean? = null
    // Sent as the string "true"/"false" to the order query and as a Boolean to the checkout.
    var isNotDiscount = false//不可打折
    var isNotIntegral = false//不可积分
    val TAG = "PayActivity"
    var yesNoDialog: YesNoDialog? = null
    var memberCardDialog: MemberCardDialog? = null
    var discountOrderDialog: DiscountOrderDialog? = null
    var discountFoodDialog: DiscountFoodDialog? = null
    var memberCardPayDialog: MemberCardPayDialog? = null
    var foodCardDialog: FoodCardDialog? = null
    private var selectAlipayWechatDialog: SelectAlipayWechatDialog? = null
    // Both are filled from the confirmed member card's cardStyleExplain and cardDiscount, and are
    // sent with the checkout.
    var discountReason = ""//整单打折原因
    var discountrate = ""//整单打折折扣
    var payTypeOtherDialog: PayTypeOtherDialog? = null
    // Filled by the other-pay-type observer; while it is empty, the "other" tile opens no dialog.
    var otherPayItems: ArrayList<OtherPayTypeBeanItem> = arrayListOf()
    var payTypeMoneyUploadBeans: ArrayList<PayTypeMoneyUploadBean> = arrayListOf()
    var payTypeMoneyUploadEncryptionBeans: ArrayList<PayTypeMoneyUploadEncryptionBean> = arrayListOf()

    // When true, getOrderInfo sends the current dish rows as JSON so that the server prices them
    // with their per-dish discounts.
    var hasSingleFoodDiscount = false
    // The two codes passed to getDiscountReason; discountReasonType records which of them the most
    // recent reason request used.
    var DISCOUNT_TYPE_SINGLE_FOOD = "4"
    var DISCOUNT_TYPE_TOTAL_ORDER = "3"
    var discountReasonType = ""
    // The dish row tapped most recently and its index, both saved when a row is tapped so they are
    // available after the discountability query answers.
    var clickDiscountFoodBean: AccountTableModelNew? = null
    var clickFoodDiscountRowNumber = 0
    // Member coupons picked for payment; they are sent as JSON with the checkout and emptied
    // whenever the confirm request reports an error.
    var selectMemberCouponDatas: ArrayList<CzCoupon> = arrayListOf()
    // All recorded payment lines. The payment adapter holds this same instance, and
    // combineSameNamePayMethod keeps at most one line per PayStyle.
    var selectPayMethods: ArrayList<PayMethod> = arrayListOf()
    // Set only from a server response, so it is non-null only once an order has actually loaded;
    // unlockTable depends on that.
    var originalTableOrderBean: NewOrderContentBean? = null
    // The amount due, held as a two-decimal string of the order's AllMoney, and reset on every
    // order render.
    var shouldReceiveMoney = ""
    // Food card entries sent as strMskObj at checkout; FoodCardDialog receives the list, and
    // removing payment lines strips entries from it.
    var foodCardMskCardInfos: ArrayList<MskCardInfo> = arrayListOf()
    // JSON of the dish rows as last rendered, sent unchanged as consumeDetails at checkout.
    var consumeDetails = ""
    // Together with mobilePayType, keeps the chosen mobile amount alive across the asynchronous
    // mode query and the scanner round trip.
    var mobilePayMoney = 0.00

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay)
        // These extras are required: a platform String lands in a non-null property, so a missing
        // extra fails right here and not later.
        loginName = intent.getStringExtra(AppConstants.TRANS_LOGIN_NAME)
        loginPassword = intent.getStringExtra(AppConstants.TRANS_LOGIN_PASSWORD)
        nickName = intent.getStringExtra(AppConstants.TRANS_NICK_NAME)
        tableBean = intent.getParcelableExtra(AppConstants.TRANS_TABLE_BEAN)

        val intentFilter = IntentFilter()
        intentFilter.addAction(AppConstants.ACTION_SCREEN_QRCODE)
        // The receiver takes the scanner's result broadcast. Because it is not exported, other
        // apps cannot deliver to it, and onDestroy unregisters it.
        ContextCompat.registerReceiver(this, broadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)

        rv_order_food.layoutManager = LinearLayoutManager(this)
        rv_pay_type.layoutManager = LinearLayoutManager(this)
        tv_title.text = StringUtils.getString(R.string.string_pay_another)
        tv_table_name.text = tableBean.tableName.toString() + StringUtils.getString(R.string.string_table_short)
        index_toolbar.inflateMenu(R.menu.menu_toolbar_pay)
        // The first item of the pay menu is used as a label that shows the operator's nickname.
        index_toolbar.menu.getItem(0).title = StringUtils.getString(R.string.string_operator) + ":" + nickName
        index_toolbar.setNavigationOnClickListener {
            finish()
        }

        // ViewModelProviders.of(this) scopes each view model to this activity, so the instances
        // and their LiveData outlive rotation.
        tableOrderViewModel = ViewModelProviders.of(this).get(TableOrderViewModel::class.java)
        otherPayTypeViewModel = ViewModelProviders.of(this).get(OtherPayMethodViewModel::class.java)
        uploadPayDetailViewModel = ViewModelProviders.of(this).get(UploadPayDetailViewModel::class.java)
        getMemberInfoViewModel = ViewModelProviders.of(this).get(GetMemberInfoViewModel::class.java)
        getDiscountReasonViewModel = ViewModelProviders.of(this).get(GetDiscountReasonViewModel::class.java)
        getOrderInfoNewViewModel = ViewModelProviders.of(this).get(GetOrderInfoNewViewModel::class.java)
        discountWholeOrderViewModel = ViewModelProviders.of(this).get(DiscountWholeOrderViewModel::class.java)
        getFoodDiscountAbleViewModel = ViewModelProviders.of(this).get(GetFoodDiscountAbleViewModel::class.java)
        confirmSingleFoodDiscountNewViewModel = ViewModelProviders.of(this).get(ConfirmSingleFoodDiscountNewViewModel::class.java)
        getMemberBalanceIntegralCouponViewModel = ViewModelProviders.of(this).get(GetMemberBalanceIntegralCouponViewModel::class.java)
        confirmBalanceIntegralCouponViewModel = ViewModelProviders.of(this).get(ConfirmBalanceIntegralCouponViewModel::class.java)
        getFoodCardCouponViewModel = ViewModelProviders.of(this).get(GetFoodCardCouponViewModel::class.java)
        startMobileCashierNewViewModel = ViewModelProviders.of(this).get(StartMobileCashierNewViewModel::class.java)
        getMobilePaymentModeViewModel = ViewModelProviders.of(this).get(GetMobilePaymentModeViewModel::class.java)
        startAliWechatQrcodePayViewModel = ViewModelProviders.of(this).get(StartAliWechatQrcodePayViewModel::class.java)
        unlockTableViewModel = ViewModelProviders.of(this).get(UnlockTableViewModel::class.java)

        // Each view model is also registered as a lifecycle observer and receives this activity's
        // lifecycle events.
        lifecycle.addObserver(tableOrderViewModel)
        lifecycle.addObserver(otherPayTypeViewModel)
        lifecycle.addObserver(uploadPayDetailViewModel)
        lifecycle.addObserver(getMemberInfoViewModel)
        lifecycle.addObserver(getDiscountReasonViewModel)
        lifecycle.addObserver(getOrderInfoNewViewModel)
        lifecycle.addObserver(discountWholeOrderViewModel)
        lifecycle.addObserver(getFoodDiscountAbleViewModel)
        lifecycle.addObserver(confirmSingleFoodDiscountNewViewModel)
        lifecycle.addObserver(getMemberBalanceIntegralCouponViewModel)
        lifecycle.addObserver(confirmBalanceIntegralCouponViewModel)
        lifecycle.addObserver(getFoodCardCouponViewModel)
        lifecycle.addObserver(startMobileCashierNewViewModel)
        lifecycle.addObserver(getMobilePaymentModeViewModel)
        lifecycle.addObserver(startAliWechatQrcodePayViewModel)
        lifecycle.addObserver(unlockTableViewModel)

        // This is the only place where originalTableOrderBean is set, so it always holds the
        // server's own data.
        val orderInfoObserver = Observer<NewOrderBean> {
            originalTableOrderBean = it.Data
            setOrderBeanDataView(it.Data)
        }

        // The whole list is replaced, not appended to, so a repeated fetch leaves no duplicates.
        val otherPayTypeObserver = Observer<OtherPayTypeBean> {
            otherPayItems.clear()
            otherPayItems.addAll(it)
        }

        val uploadPayDetailResultObserver = Observer<PayResultBean> {
            normalMsgDialog = NormalMsgDialog(this, it.ErrorInfo, true, false)
            normalMsgDialog?.show()
        }

        // The result is handed to the member card dialog that asked for it; if no dialog exists,
        // the result is logged and dropped.
        val memberInfoResultObserver = Observer<MemberBean> {
            LogUtils.d("memberInfo", "name:" + it.data.memberName)
            memberCardDialog?.updateMemberBean(it)
        }

        val discountReasonResultObserver = DiscountTypeObserver(this)

        val wholeOrderDiscountResultObserver = DiscountResultObserver(this)

        val unlockTableResultObserver = UnlockTableResultObserver

        // The response body is not examined; once it arrives, the reasons for a single-dish
        // discount are requested, and clickDiscountFoodBean still holds the tapped row.
        val getFoodDiscountableObserver = Observer<CanFoodDiscountBean> {
            LogUtils.d("foodDiscountable", Gson().toJson(clickDiscountFoodBean))
            discountReasonType = DISCOUNT_TYPE_SINGLE_FOOD
            getDiscountReasonViewModel.getDiscountReason(discountReasonType)
        }

        val singleDiscountResultObserver = FoodDiscountResultObserver(this)

        val getMemberCouponInfoResultObserver = MemberCouponInfoObserver(this)

        // This observer is attached to the confirm view model's error channel. The message is
        // shown and the chosen coupons are dropped, so the next confirm starts from an empty
        // selection.
        val confirmMemberCouponInfoResultObserver = Observer<String> {
            T.showShort(this@PayActivity, it)
            selectMemberCouponDatas.clear()
        }

        // Each confirmed member line becomes a PayMethod that carries the member card number. The
        // lines are appended, and updatePayMethodMoney merges them with any existing line of the
        // same style before it totals.
        val memberBalanceConfirmResultObserver = Observer<MemberBalanceConfirmResultBean> {
            LogUtils.d("responsebody:", "result:" + Gson().toJson(it))
            val paymethodbeans = arrayListOf<PayMethod>()
            for (memberbeancontent in it.Data) {
                val methodcontent = PayMethod()
                methodcontent.PayStyle = memberbeancontent.PayStyleName
                methodcontent.PayMoney = memberbeancontent.PayMoney
                methodcontent.PayMoneyNumber = memberInfoBean?.data?.memberCardNo
                paymethodbeans.add(methodcontent)
            }
            updatePayMethodMoney(paymethodbeans, true)

            LogUtils.d("memberBalanceConfirm", "paymethodbeans:" + Gson().toJson(paymethodbeans))
            LogUtils.d("memberBalanceConfirm", "selectcoupon:" + Gson().toJson(selectMemberCouponDatas))
        }

        val foodCardResultObserver = Observer<FoodCardBean> {
            foodCardDialog?.setFoodCardQueryResultView(it)
        }

        val startMobileCashierNewObserver = Observer<ResultBean> {
            // A null result or a null Result flag is passed to the dialog as false.
            normalMsgDialog = NormalMsgDialog(this, it?.ErrorInfo.toString(), it?.Result ?: false, false)
            normalMsgDialog?.show()
        }

        val mobilePaymentModeObserver = Observer<ResultBean> {
            // When Info equals MOBILE_PAY_TYPE_CODE, the amount is collected by scanning a code,
            // and broadcastReceiver continues the flow. Any other mode records the line at once
            // without scanning.
            if (it?.Info == MOBILE_PAY_TYPE_CODE) {
                val intent = Intent(this, ScanQrCodeActivity::class.java)
                intent.putExtra(AppConstants.TRANS_REQUEST_QRCODE_TYPE, AppConstants.QRCODE_ALI_WECHAT_PAY)
                startActivity(intent)
            } else {
                addNewPayTypeMoneyUpload(false, mobilePayType, mobilePayMoney, "")
            }

            LogUtils.d("mobilePaymentMode", "result:" + Gson().toJson(it))
        }

        // The line is recorded for any value delivered on the result channel; a failure reported
        // on the error channel records nothing.
        val aliwechatQrcodePayObserver = Observer<ResultBean> {
            addNewPayTypeMoneyUpload(false, mobilePayType, mobilePayMoney, "")
        }

        // Order load errors are shown in a dialog instead of going through the shared error
        // observer.
        val getOrderInfoErrorMsgObserver = Observer<String> {
            normalMsgDialog = NormalMsgDialog(this, it, true, false)
            normalMsgDialog?.show()
        }

        otherPayTypeViewModel.baseResultLiveData.observe(this, otherPayTypeObserver)
        otherPayTypeViewModel.queryStatusLiveData.observe(this, queryStatusObserver)
        otherPayTypeViewModel.errorMsgLiveData.observe(this, errorMsgObserver)

        uploadPayDetailViewModel.baseResultLiveData.observe(this, uploadPayDetailResultObserver)
        uploadPayDetailViewModel.queryStatusLiveData.observe(this, queryStatusObserver)
        uploadPayDetailViewModel.errorMsgLiveData.observe(this, errorMsgObserver)

        getMemberInfoViewModel.baseResultLiveData.observe(this, memberInfoResultObserver)
        getMemberInfoViewModel.errorMsgLiveData.observe(this, errorMsgObserver)
        getMemberInfoViewModel.queryStatusLiveData.observe(this, queryStatusObserver)

        getDiscountReasonViewModel.baseResultLiveData.observe(this, discountReasonResultObserver)
        getDiscountReasonViewModel.queryStatusLiveData.observe(this, queryStatusObserver)
        getDiscountReasonViewModel.errorMsgLiveData.observe(this, errorMsgObserver)

        getOrderInfoNewViewModel.baseResultLiveData.observe(this, orderInfoObserver)
        getOrderInfoNewViewModel.queryStatusLiveData.observe(this, queryStatusObserver)
        getOrderInfoNewViewModel.errorMsgLiveData.observe(this, getOrderInfoErrorMsgObserver)

        discountWholeOrderViewModel.baseResultLiveData.observe(this, wholeOrderDiscountResultObserver)
        discountWholeOrderViewModel.queryStatusLiveData.observe(this, queryStatusObserver)
        discountWholeOrderViewModel.errorMsgLiveData.observe(this, errorMsgObserver)

        getFoodDiscountAbleViewModel.baseResultLiveData.observe(this, getFoodDiscountableObserver)
        getFoodDiscountAbleViewModel.queryStatusLiveData.observe(this, queryStatusObserver)
        getFoodDiscountAbleViewModel.errorMsgLiveData.observe(this, errorMsgObserver)

        confirmSingleFoodDiscountNewViewModel.baseResultLiveData.observe(this, singleDiscountResultObserver)
        confirmSingleFoodDiscountNewViewModel.queryStatusLiveData.observe(this, queryStatusObserver)
        confirmSingleFoodDiscountNewViewModel.errorMsgLiveData.observe(this, errorMsgObserver)

        getMemberBalanceIntegralCouponViewModel.baseResultLiveData.observe(this, getMemberCouponInfoResultObserver)
        getMemberBalanceIntegralCouponViewModel.queryStatusLiveData.observe(this, queryStatusObserver)
        getMemberBalanceIntegralCouponViewModel.errorMsgLiveData.observe(this, errorMsgObserver)

        confirmBalanceIntegralCouponViewModel.baseResultLiveData.observe(this, memberBalanceConfirmResultObserver)
        confirmBalanceIntegralCouponViewModel.queryStatusLiveData.observe(this, queryStatusObserver)
        // The confirm view model's errors go to the coupon-clearing observer, not to the shared
        // error handler.
        confirmBalanceIntegralCouponViewModel.errorMsgLiveData.observe(this, confirmMemberCouponInfoResultObserver)

        getFoodCardCouponViewModel.baseResultLiveData.observe(this, foodCardResultObserver)
        getFoodCardCouponViewModel.queryStatusLiveData.observe(this, queryStatusObserver)
        getFoodCardCouponViewModel.errorMsgLiveData.observe(this, errorMsgObserver)

        startMobileCashierNewViewModel.baseResultLiveData.observe(this, startMobileCashierNewObserver)
        startMobileCashierNewViewModel.queryStatusLiveData.observe(this, queryStatusObserver)
        startMobileCashierNewViewModel.errorMsgLiveData.observe(this, errorMsgObserver)

        getMobilePaymentModeViewModel.baseResultLiveData.observe(this, mobilePaymentModeObserver)
        getMobilePaymentModeViewModel.queryStatusLiveData.observe(this, queryStatusObserver)
        getMobilePaymentModeViewModel.errorMsgLiveData.observe(this, errorMsgObserver)

        startAliWechatQrcodePayViewModel.baseResultLiveData.observe(this, aliwechatQrcodePayObserver)
        startAliWechatQrcodePayViewModel.queryStatusLiveData.observe(this, queryStatusObserver)
        startAliWechatQrcodePayViewModel.errorMsgLiveData.observe(this, errorMsgObserver)

        // Only the unlock result is observed, so no loading or error state is shown for the
        // unlock.
        unlockTableViewModel.baseResultLiveData.observe(this, unlockTableResultObserver)

        // The order load and the other-pay-type fetch both start here, and their results arrive
        // later through the observers above.
        getOrderInfo()
        otherPayTypeViewModel.getOtherPayMethod()

        ll_pay_cash.setOnClickListener(this)
        ll_pay_bank.setOnClickListener(this)
        ll_pay_phone.setOnClickListener(this)
        ll_pay_other.setOnClickListener(this)
        tv_member_card.setOnClickListener(this)
        tv_order_discount.setOnClickListener(this)
        tv_ensure.setOnClickListener(this)
    }

    // With isAddMore true, the lines are appended first; with false, the caller has already put
    // them in selectPayMethods and only the totals are refreshed. Example: due 100.00, lines cash
    // 30 and cash 20 are merged into cash 50.00, so settled is 50 and unpaid is 50.00.
    fun updatePayMethodMoney(payMethodBeans: ArrayList<PayMethod>, isAddMore: Boolean) {
        if (isAddMore) {
            selectPayMethods.addAll(payMethodBeans)
        }
        settledMoney = 0.00
        // The merge has to run before the sum, since it rebuilds selectPayMethods with one line
        // per style.
        setSelectPaytypeMoneyAdapter()
        for (payMethod in selectPayMethods) {
            settledMoney += StringUtils.parseDouble(payMethod.PayMoney)
        }

        // Rounded to cents, so amounts that add up to the total leave no binary remainder.
        unpayMoney = StringUtils.makeDoubleDecimalTwoDouble(StringUtils.parseDouble(shouldReceiveMoney) - settledMoney)

        tv_total_money_right.text = StringUtils.getString(R.string.string_pay_money) + ":" + StringUtils.makeDoubleDecimalTwo(settledMoney)
        tv_unpay_money.text = StringUtils.getString(R.string.string_unpay_money) + ":" + StringUtils.makeDoubleDecimalTwo(unpayMoney)

        LogUtils.d("selectPayMethods", Gson().toJson(selectPayMethods))
    }

    // Rendering the order again resets shouldReceiveMoney and unpayMoney to the full amount; the
    // lines are then emptied and the payment list is refreshed. With no lines recorded, nothing
    // changes.
    fun clearPayMethodMoney() {
        if (selectPayMethods.size > 0) {
            tableOrderBean?.let {
                setOrderBeanDataView(it)
            }
            selectPayMethods.clear()
            setSelectPaytypeMoneyAdapter()
        }
        LogUtils.d("clearPayMethod", "size:" + selectPayMethods.size)
    }

    // The result arrives through orderInfoObserver and replaces the rendered order. When tableNo
    // is null, no request is sent.
    fun getOrderInfo() {
        LogUtils.d("hasSingleFoodDiscount", hasSingleFoodDiscount.toString())
        LogUtils.d("getOrderInfos--", "strTableNo:" + (tableBean.tableNo ?: "") + "\nstrMemberCardNo:" + (memberInfoBean?.data?.memberCardNo
                ?: "") + "\nbNotDiscountFlag:" + isNotDiscount.toString() + "\n strUserName:" + SaveUtils.getLoginUserName().toString() + "\nstrConsumeDetails:" + if (hasSingleFoodDiscount) Gson().toJson(tableOrderBean?.AccountTableModel) else "")

        tableBean.tableNo?.let {
            getOrderInfoNewViewModel.getOrderInfoNew(it,
                    memberInfoBean?.data?.memberCardNo
                            ?: "",
                    isNotDiscount.toString(),
                    SaveUtils.getLoginUserName().toString(),
                    if (hasSingleFoodDiscount) Gson().toJson(tableOrderBean?.AccountTableModel) else ""
            )
        }
    }

    // Renders an order and resets the money state from it. Example: AllMoney "88.5" makes
    // shouldReceiveMoney its two-decimal form and sets unpayMoney to 88.5, regardless of any
    // payment lines already recorded.
    fun setOrderBeanDataView(data: NewOrderContentBean?) {
        // Captured before the bean is replaced, and later sent unchanged at checkout as the dish
        // details.
        consumeDetails = Gson().toJson(data?.AccountTableModel ?: "")
        this.tableOrderBean = data
        data?.AccountTableModel?.let {
            rvTableOrderAdapter = RvTableOrderAdapter(it)
        }

        rv_order_food.adapter = rvTableOrderAdapter
        // The paid label is shown empty, matching an order that has no payment lines.
        tv_total_money_right.text = StringUtils.getString(R.string.string_pay_money) + ":"
        tv_food_nums.text = StringUtils.getString(R.string.string_total_num) + tableOrderBean?.AllTotalNum
        tv_total_money_left.text = StringUtils.getString(R.string.string_consump_money) + ":" + StringUtils.makeDoubleDecimalTwo(StringUtils.parseDouble(tableOrderBean?.AllConsumeMoney))
        tv_unpay_money.text = StringUtils.getString(R.string.string_unpay_money) + ":" + StringUtils.makeDoubleDecimalTwo(StringUtils.parseDouble(tableOrderBean?.AllMoney))
        tv_discount_money.text = StringUtils.getString(R.string.string_discount_money) + ":" + StringUtils.makeDoubleDecimalTwo(StringUtils.parseDouble(tableOrderBean?.DiscountPrice))
        tv_should_receive_money.text = StringUtils.getString(R.string.string_should_receive_money_two) + ":" + StringUtils.makeDoubleDecimalTwo(StringUtils.parseDouble(tableOrderBean?.AllMoney))
        shouldReceiveMoney = StringUtils.makeDoubleDecimalTwo(StringUtils.parseDouble(tableOrderBean?.AllMoney)).toString()
        unpayMoney = StringUtils.parseDouble(shouldReceiveMoney)

        // Tapping a dish records the row and its index, then asks the server whether the dish can
        // be discounted, keyed by OperateType and DishName.
        rvTableOrderAdapter?.onItemClickListener = object : OnRvItemClickListener {
            override fun onItemClick(position: Int) {
                LogUtils.d("点击了某个单品" + tableOrderBean?.AccountTableModel?.get(position)?.DishName)
                clickDiscountFoodBean = tableOrderBean?.AccountTableModel?.get(position)
                getFoodDiscountAbleViewModel.getFoodDiscountAble(tableOrderBean?.AccountTableModel?.get(position)?.OperateType.toString(), tableOrderBean?.AccountTableModel?.get(position)?.DishName.toString())
                clickFoodDiscountRowNumber = position

                LogUtils.d("fooddiscountable", "before--operateType:" + tableOrderBean?.AccountTableModel?.get(position)?.OperateType + "--dishName:" + tableOrderBean?.AccountTableModel?.get(position)?.DishName)
            }
        }
    }

    // All four tiles are reset to their outline look, and then the tapped tile is highlighted and
    // its flow opened: an amount dialog for cash or bank, or a chooser for mobile and other types.
    fun setAllPayTypeUnSelected(selectPayTypeView: View) {
        ll_pay_cash.setBackgroundResource(R.drawable.shape_red_stroke_white_solid)
        ll_pay_bank.setBackgroundResource(R.drawable.shape_orange_stroke_white_solid)
        ll_pay_phone.setBackgroundResource(R.drawable.shape_blue_stroke_white_solid)
        ll_pay_other.setBackgroundResource(R.drawable.shape_purple_stroke_white_solid)
        if (selectPayTypeView == ll_pay_cash) {
            selectPayTypeView.setBackgroundResource(R.drawable.shape_red_stroke_layer_solid)
            showPayTypeMoneyDialog(StringUtils.getString(R.string.string_cash))
        } else if (selectPayTypeView == ll_pay_bank) {
            selectPayTypeView.setBackgroundResource(R.drawable.shape_orange_stroke_layer_solid)
            showPayTypeMoneyDialog(StringUtils.getString(R.string.string_bank))
        } else if (selectPayTypeView == ll_pay_phone) {
            showSelectWechatAliPayDialog()
            selectPayTypeView.setBackgroundResource(R.drawable.shape_blue_stroke_layer_solid)
        } else if (selectPayTypeView == ll_pay_other) {
            showOtherPaytypeDialog()
            selectPayTypeView.setBackgroundResource(R.drawable.shape_purple_stroke_layer_solid)
        }
    }

    // When the other-pay-type list has not loaded or is empty, the tap does nothing visible.
    private fun showOtherPaytypeDialog() {
        if (otherPayItems.size > 0) {
            payTypeOtherDialog = PayTypeOtherDialog(this, otherPayItems)
            payTypeOtherDialog?.show()
            payTypeOtherDialog?.onPayTypeSelectListener = object : PayTypeOtherDialog.OnPayTypeSelectListener {
                override fun onSelectNormalPayMethod(payType: String) {
                    showPayTypeMoneyDialog(payType)
                }
            }
        }
    }

    fun getSelectAlipayWechatDialog(): SelectAlipayWechatDialog? {
        return selectAlipayWechatDialog
    }

    fun setSelectAlipayWechatDialog(selectAlipayWechatDialog: SelectAlipayWechatDialog?) {
        this.selectAlipayWechatDialog = selectAlipayWechatDialog
    }

    // A new chooser is created on every tap; the chosen mobile type goes on to
    // showPayTypeMoneyDialog, which routes it to the amount dialog and the mode query.
    private fun showSelectWechatAliPayDialog() {
        selectAlipayWechatDialog = SelectAlipayWechatDialog(this)
        selectAlipayWechatDialog?.onSelectMobilePayType = object : SelectAlipayWechatDialog.OnSelectMobilePayType {
            override fun selectMobilePayType(paytype: String) {
                showPayTypeMoneyDialog(paytype)
            }
        }
        selectAlipayWechatDialog?.show()
    }

    // Submits the bill. Each recorded line becomes a Pay_method that carries only style and money,
    // so card numbers are not included in the payMethod JSON. The print choice travels as "Y" or
    // "N", and the outcome arrives through startMobileCashierNewObserver.
    private fun checkout(isPrint: Boolean) {
        val strpayBean = arrayListOf<Pay_method>()
        for (index in selectPayMethods.indices) {
            val pay_method = Pay_method()
            if (selectPayMethods[index].PayStyle.contains("美食")) {
                pay_method.PayMoney = selectPayMethods[index].PayMoney
                pay_method.PayStyle = selectPayMethods[index].PayStyle
            } else if (selectPayMethods[index].PayStyle.contains("会员")) {
                pay_method.PayMoney = selectPayMethods[index].PayMoney
                pay_method.PayStyle = selectPayMethods[index].PayStyle
            } else {
                pay_method.PayMoney = selectPayMethods[index].PayMoney
                pay_method.PayStyle = selectPayMethods[index].PayStyle
            }
            strpayBean.add(pay_method)
        }

        val jsonString = Gson().toJson(strpayBean)
        LogUtils.d("checkout", "paymethod:Json:" + jsonString)
        // The password fields are written to the log as fixed asterisks, never as their values.
        LogUtils.d("strUser:" + SaveUtils.getLoginBean()?.UserID.toString() + "\n " +
                "strPassword:" + "***" + "\n" +
                "tableNo:" + tableBean.tableNo.toString() + "\n" + "IMEI:3dfac1affac1228f\n" + "payMethod:" + jsonString + "\n" +
                "strPrintPayBill:" + (if (isPrint) "Y" else "N") + "\n" + "strVerify:" + "T119" + "\n" + "strVerifyPass:" + "***" + "\n" +
                "strMemberCardNo:" + (memberInfoBean?.data?.memberCardNo ?: "") + "\n" + "bNotDiscountFlag:" + isNotDiscount + "\n" +
                "bNotIntegralFlag:" + isNotIntegral + "\n" +
                "strAllDiscount:" + discountrate + "\n" +
                "strAllDisCountReason:" + discountReason + "\n" +
                "consumeDetails:" + consumeDetails + "\n" +
                "strMskObj:" + Gson().toJson(foodCardMskCardInfos) + "\n" +
                "strMemberCzCouponObj:" + Gson().toJson(selectMemberCouponDatas) + "\n")

        DeviceUtils.getUniqueId(this)
        startMobileCashierNewViewModel.startMobileCashierNew(SaveUtils.getLoginBean()?.UserID.toString(),
                SaveUtils.getLoginBean()?.UserPass.toString(), tableBean.tableNo.toString(), jsonString,
                if (isPrint) "Y" else "N", memberInfoBean?.data?.memberCardNo
                ?: "", isNotDiscount, isNotIntegral, discountrate, discountReason,
                consumeDetails, Gson().toJson(foodCardMskCardInfos), Gson().toJson(selectMemberCouponDatas)
        )
    }

    // Routes every click registered in onCreate: the four payment tiles, ensure, member card, and
    // whole-order discount.
    override fun onClick(v: View?) {
        if (v == ll_pay_cash || v == ll_pay_bank || v == ll_pay_phone || v == ll_pay_other) {
            if (v != null) {
                setAllPayTypeUnSelected(v)
            }
        } else if (v == tv_ensure) {
            // Checkout is allowed only when nothing is owed; an unpaid amount of 0 or a negative
            // overpayment both continue to the print question.
            if (unpayMoney > 0) {
                T.showShort(this, StringUtils.getString(R.string.string_still_have_remain_money))
            } else {
                yesNoDialog = YesNoDialog(this, StringUtils.getString(R.string.string_is_print_order))
                yesNoDialog?.show()
                yesNoDialog?.yesNoResultListener = object : YesNoDialog.YesNoResultListener {
                    override fun yesNoResult(result: Boolean) {
                        // The Boolean answer becomes the print flag for checkout, and answering
                        // either way submits the bill.
                        checkout(result)
                    }
                }
            }
        } else if (v == tv_member_card) {
            LogUtils.d("点击了会员卡")
            memberCardDialog = MemberCardDialog(this, memberInfoBean)
            memberCardDialog?.onMemberCardMsgClickListener = object : MemberCardDialog.OnMemberCardMsgClickListener {
                override fun clickQuery(transQrCode: String) {
                    LogUtils.d("memberCardQuery", "qrcode:" + transQrCode)
                    getMemberInfoViewModel.getMemberInfo(transQrCode)
                }

                // Confirming a card stores it together with its discount settings and reloads the
                // order, so the server prices the bill for that card and a new amount due is
                // rendered.
                override fun clickSure(memberBean: MemberBean?, _isNotDiscount: Boolean, _isNotIntegral: Boolean) {
                    memberInfoBean = memberBean
                    isNotDiscount = _isNotDiscount
                    isNotIntegral = _isNotIntegral
                    discountReason = memberInfoBean?.data?.cardStyleExplain ?: ""
                    discountrate = memberInfoBean?.data?.cardDiscount ?: ""
                    getOrderInfo()


                    LogUtils.d("memberbeaninfo", "memberbean:" + memberBean + "--isnotDiscount:" + _isNotDiscount + "--isNotIntegral:" + _isNotIntegral)
                }
            }
            // Existing lines would no longer match a repriced total, so the operator must confirm
            // that they will be cleared before the card dialog opens.
            if (selectPayMethods.size > 0) {
                normalMsgDialog = NormalMsgDialog(this, StringUtils.getString(R.string.string_add_membercard_will_clear_all_select_paymethods), false, true)
                normalMsgDialog?.show()
                normalMsgDialog?.onClickSureListener = object : NormalMsgDialog.OnClickSureListener {
                    override fun onClickSure() {
                        clearPayMethodMoney()
                        memberCardDialog?.show()
                    }
                }
            } else {
                memberCardDialog?.show()
            }

        } else if (v == tv_order_discount) {
            //点击了整单打折
            LogUtils.d("点击了整单打折")
            // The reason list is requested with the whole-order code; the shared reason observer
            // gets the result.
            discountReasonType = DISCOUNT_TYPE_TOTAL_ORDER
            getDiscountReasonViewModel.getDiscountReason(discountReasonType)
        }
    }

    override fun onDestroy() {
        // The table stays locked while this screen is only covered, as by the scanner, or
        // rotated, and is unlocked once when it goes away.
        if (!isChangingConfigurations) unlockTable()
        // Every dialog this screen may own is cancelled so that no window outlives the activity.
        selectAlipayWechatDialog?.cancel()
        payTypeOtherDialog?.cancel()
        yesNoDialog?.cancel()
        normalMsgDialog?.cancel()
        memberCardDialog?.cancel()
        foodCardDialog?.cancel()
        discountOrderDialog?.cancel()
        discountFoodDialog?.cancel()
        memberCardPayDialog?.cancel()
        // Matches the registration in onCreate; the receiver must stay registered while the
        // scanner sits on top, because its result comes back by broadcast.
        unregisterReceiver(broadcastReceiver)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        LogUtils.d("payactivity", "onpause")
    }

    override fun onStop() {
        super.onStop()
        LogUtils.d("payactivity", "onstop")
    }


    // Opens the flow for a payment type, chosen by comparing the type with string resources: food
    // card, member balance, or a plain amount dialog. Nothing opens while unpayMoney is zero or
    // negative.
    fun showPayTypeMoneyDialog(payType: String) {
        if (unpayMoney > 0) {
            if (StringUtils.getString(R.string.string_food_card) == payType) {
                // The dialog receives the current card list and the unpaid amount, so that it can
                // limit what the card may cover.
                foodCardDialog = FoodCardDialog(this, foodCardMskCardInfos, unpayMoney)
                foodCardDialog?.show()
                foodCardDialog?.onGetFoodCardCouponInfoListener = object : FoodCardDialog.OnGetFoodCardCouponInfoListener {
                    override fun getFoodCardCouponInfo(foodCardNumber: String) {
                        getFoodCardCouponViewModel.getFoodCardCoupon(SaveUtils.getLoginBean()?.ShopNo.toString(), foodCardNumber)
                    }
                }
                foodCardDialog?.onSelectFoodCardCouponMoneyListener = object : FoodCardDialog.OnSelectFoodCardCouponMoneyListener {
                    override fun selectFoodCardCouponInfo(foodCardBeanToServer: MskCardInfo, payMethodBeans: ArrayList<PayMethod>) {
                        // Every confirmed card selection adds one more entry to the list sent at
                        // checkout.
                        foodCardMskCardInfos.add(foodCardBeanToServer)

                        // The returned lines are split into card and coupon parts and each part is
                        // merged into any existing line of that style. The totals are then
                        // refreshed without appending again, because the merge has already updated
                        // selectPayMethods.
                        val foodcardPayMethod = payMethodBeans.filter { t -> t.PayStyle == StringUtils.getString(R.string.string_food_card) }
                        val foodcouponPayMethod = payMethodBeans.filter { t -> t.PayStyle == StringUtils.getString(R.string.string_food_coupon) }

                        updateFoodCardCouponPayMethod(foodcardPayMethod, true)
                        updateFoodCardCouponPayMethod(foodcouponPayMethod, false)

                        updatePayMethodMoney(payMethodBeans, false)
                    }
                }
            } else if (StringUtils.getString(R.string.string_member_balance) == payType) {
                if (memberInfoBean != null) {
                    // The balance query needs a confirmed member; its result then flows through
                    // the member coupon observer before any line is added.
                    getMemberBalanceIntegralCouponViewModel.getMemberBalanceIntegralCoupon(memberInfoBean?.data?.memberCardNo.toString(), SaveUtils.getLoginBean()?.ShopNo.toString())
                } else {
                    showNormalMessage(StringUtils.getString(R.string.string_get_memberinfo_first), false)
                }
            } else {
                val dialog = PayTypeMoneyDialog(this, payType, unpayMoney)
                dialog.onSelectSinglePaytypeMoneyListener = object : PayTypeMoneyDialog.OnSelectSinglePaytypeMoneyListener {
                    override fun selectSinglePayType(payType: String, money: Double) {
                        // Mobile types are not recorded yet: the type and amount are stored, and
                        // the server's payment mode decides whether a code must be scanned first.
                        if (payType == StringUtils.getString(R.string.string_alipay) || payType == StringUtils.getString(R.string.string_wechat)) {
                            mobilePayType = payType
                            mobilePayMoney = money
                            getMobilePaymentModeViewModel.getMobilePaymentMode(if (payType == StringUtils.getString(R.string.string_alipay)) "zfbPayMode" else "wxPayMode")
                        } else {
                            addNewPayTypeMoneyUpload(false, payType, money, "")
                        }
                    }

                    // Lines that need a card number keep it on the PayMethod, although checkout
                    // later sends only style and money.
                    override fun selectSinglePayTypeWithCardnumber(payType: String, money: Double, cardNumber: String) {
                        addNewPayTypeMoneyUpload(true, payType, money, cardNumber)
                    }

                }
                dialog.show()
            }
        } else {
            T.showShort(this, StringUtils.getString(R.string.string_no_need_to_pay))
        }
    }

    // Merges an incoming card or coupon line into an existing line of the same style, using only
    // the first incoming item. Example: existing food card 20.00 plus incoming 15 gives 35.00.
    // With no existing line, all incoming items are appended; with an empty input, nothing
    // changes.
    fun updateFoodCardCouponPayMethod(payMethod: List<PayMethod>, updateFoodCard: Boolean) {
        if (payMethod.isNotEmpty()) {
            val check = selectPayMethods.filter { t -> t.PayStyle == StringUtils.getString(if (updateFoodCard) R.string.string_food_card else R.string.string_food_coupon) }
            if (check.isNotEmpty()) {
                check[0].PayMoney = StringUtils.makeDoubleDecimalTwo(StringUtils.parseDouble(check[0].PayMoney) + StringUtils.parseDouble(payMethod[0].PayMoney))
            } else {
                selectPayMethods.addAll(payMethod)
            }
        }

        LogUtils.d("updateFoodCardCoupon", "paymethod:" + Gson().toJson(selectPayMethods))
    }

    //按照每种收款方式逐条添加展示
    fun addNewPayTypeMoneyUpload(isNeedInputCardNumber: Boolean, payType: String, money: Double, cardNumber: String) {
        val list = arrayListOf<PayMethod>()
        val payMethod = PayMethod()
        payMethod.PayMoney = money.toString()
        payMethod.PayStyle = payType
        if (isNeedInputCardNumber) {
            payMethod.PayMoneyNumber = cardNumber
        }
        list.add(payMethod)
        updatePayMethodMoney(list, true)
    }

    // Collapses lines that share a PayStyle by adding their money at two decimals, and keeps the
    // first line's PayMoneyNumber. Example: cash 10, bank 5 and cash 2.5 become cash 12.50 and
    // bank 5. The result follows HashMap order, not the order in which lines were entered.
    fun combineSameNamePayMethod() {
        val methodmap = hashMapOf<String, PayMethod>()
        for (paymethod in selectPayMethods) {
            LogUtils.d("methodmap:", "selectPayMethods:" + Gson().toJson(paymethod))
            val paymethodTemp = methodmap[paymethod.PayStyle]
            // The merged copy is changed, never the original line, because each style's first line
            // is copied into the map.
            if (paymethodTemp != null) {
                paymethodTemp.PayMoney = StringUtils.makeDoubleDecimalTwo(StringUtils.parseDouble(paymethodTemp.PayMoney) + StringUtils.parseDouble(paymethod.PayMoney))
                continue
            } else {
                val temp = PayMethod()
                temp.PayStyle = paymethod.PayStyle
                temp.PayMoney = paymethod.PayMoney
                temp.PayMoneyNumber = paymethod.PayMoneyNumber
                methodmap[temp.PayStyle ?: ""] = temp
            }
        }
        // The list is refilled in place, so the payment adapter, which holds this same list, sees
        // the result.
        selectPayMethods.clear()
        selectPayMethods.addAll(methodmap.values)
    }

    fun getRvPaytypeMoneyAdapter(): RvPayTypeMoneyAdapter? {
        return rvPaytypeMoneyAdapter
    }

    fun setRvPaytypeMoneyAdapter(rvPaytypeMoneyAdapter: RvPayTypeMoneyAdapter?) {
        this.rvPaytypeMoneyAdapter = rvPaytypeMoneyAdapter
    }

    // Merges lines of the same style and then shows them; the adapter is created on the first call
    // only, and later calls just notify it. The removal listener is attached again on every call.
    fun setSelectPaytypeMoneyAdapter() {
        combineSameNamePayMethod()
        if (rvPaytypeMoneyAdapter == null) {
            rvPaytypeMoneyAdapter = RvPayTypeMoneyAdapter(selectPayMethods)
            rv_pay_type.adapter = rvPaytypeMoneyAdapter
        } else {
            rvPaytypeMoneyAdapter?.notifyDataSetChanged()
        }

        rvPaytypeMoneyAdapter?.onRvItemClickListener = object : OnRvItemClickListener {
            override fun onItemClick(position: Int) {
                // Tapping a payment line removes it. unpayMoney is raised at once, and the full
                // recomputation in updatePayMethodMoney then replaces that value anyway.
                unpayMoney += StringUtils.makeDoubleDecimalTwoDouble(StringUtils.parseDouble(selectPayMethods[position].PayMoney))
                // A removed food card or food coupon line is no longer sent with the cards.
                val removedStyle = selectPayMethods[position].PayStyle
                if (removedStyle == StringUtils.getString(R.string.string_food_card)) foodCardMskCardInfos.forEach { it.CardPayMoney = 0.0 }
                if (removedStyle == StringUtils.getString(R.string.string_food_coupon)) foodCardMskCardInfos.forEach { it.listMskCoupon.clear() }
                // Card entries that are left with neither card money nor coupons are dropped, so
                // they are not sent at checkout.
                foodCardMskCardInfos.removeAll { it.CardPayMoney == 0.0 && it.listMskCoupon.isEmpty() }
                // The style has to be read before removal, because removeAt shifts the following
                // lines into this position.
                selectPayMethods.removeAt(position)
                setSelectPaytypeMoneyAdapter()
                updatePayMethodMoney(selectPayMethods, false)
            }
        }
    }

    // Runs only after an order has loaded from the server, and sends the table number together
    // with that order's AccountNo.
    fun unlockTable() {
        originalTableOrderBean?.let {
            unlockTableViewModel.unlockTable(tableBean.tableNo, originalTableOrderBean?.AccountNo
                    ?: "")
        }
    }

    // Compared with the Info field of the payment mode result to decide whether scanning is
    // needed.
    val MOBILE_PAY_TYPE_CODE: String = "1"
    // The chosen mobile type, held between the amount dialog, the mode query and the scanner
    // broadcast.
    var mobilePayType = ""
    // Handles the scanner's result. Only broadcasts of the mobile-payment QR type are acted on:
    // the code, a fixed value and the amount each pass through RSAUtils.getStringToRSAString and
    // are sent with the stored type, the table and the user. The payment line itself is recorded
    // later by aliwechatQrcodePayObserver.
    var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            LogUtils.d("requestType:" + intent?.getStringExtra(AppConstants.TRANS_REQUEST_QRCODE_TYPE))
            if (intent?.getStringExtra(AppConstants.TRANS_REQUEST_QRCODE_TYPE) == AppConstants.QRCODE_ALI_WECHAT_PAY) {
                val aliqrcode = intent?.getStringExtra(AppConstants.TRANS_QRCODE).toString()
                LogUtils.d("aliWechatQrcodePay", "$mobilePayType--money:$mobilePayMoney--qrcode$aliqrcode")

                startAliWechatQrcodePayViewModel.startAliWechatQrcodePay(RSAUtils.getStringToRSAString(aliqrcode), mobilePayType, RSAUtils.getStringToRSAString("7520"), tableBean.tableNo.toString(), SaveUtils.getLoginBean()?.UserID.toString(), RSAUtils.getStringToRSAString(mobilePayMoney.toString()))
            }
        }
    }
}
