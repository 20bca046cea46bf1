/*
 * Shows the cart of dishes kept in the local food table, grouped by category, and lets the user
 * change quantities and tastes, clear the cart, park it as a hang-up order for a table, or submit
 * it. The food DAO is the only store of cart data: every edit writes to it first, then
 * updateCategoryAndFoodBeans refills the two lists shared with the category adapter and redraws
 * the totals. A table reaches startOrder by one of two routes, the TableActivity result in
 * onActivityResult or the QR broadcast receiver, and startOrder builds the request string and
 * passes it to StartOrderViewModel. The success observer set up in onCreate clears the cart and
 * closes the screen, and the receiver registered in onCreate is unregistered in onDestroy.
 */
package com.wl.orderwaiterkotlin.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralario.util.OnRvItemClickListener
import com.google.gson.Gson
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.adapter.RvHangupTableAdapter
import com.wl.orderwaiterkotlin.adapter.RvShopCartCategoryAdapter
import com.wl.orderwaiterkotlin.base.KotlinBaseActivity
import com.wl.orderwaiterkotlin.bean.BeanUtil
import com.wl.orderwaiterkotlin.bean.DishBasic
import com.wl.orderwaiterkotlin.bean.HangUpOrderBean
import com.wl.orderwaiterkotlin.bean.Table
import com.wl.orderwaiterkotlin.bean.TasteDaoBean
import com.wl.orderwaiterkotlin.dao.AppDataBase
import com.wl.orderwaiterkotlin.dao.FoodBeanDao
import com.wl.orderwaiterkotlin.dao.HangUpOrderDao
import com.wl.orderwaiterkotlin.dao.TasteBeanDao
import com.wl.orderwaiterkotlin.dialog.SelectTasteDialog
import com.wl.orderwaiterkotlin.dialog.StartOrderDialog
import com.wl.orderwaiterkotlin.dialog.YesNoDialog
import com.wl.orderwaiterkotlin.utils.AppConstants
import com.wl.orderwaiterkotlin.utils.ChangeFoodUtil
import com.wl.orderwaiterkotlin.utils.LogUtils
import com.wl.orderwaiterkotlin.utils.SaveUtils
import com.wl.orderwaiterkotlin.utils.StringUtils
import com.wl.orderwaiterkotlin.utils.T
import com.wl.orderwaiterkotlin.viewmodel.StartOrderViewModel

class ShopCartActivity: KotlinBaseActivity(), View.OnClickListener {
    var yesNoDialog: YesNoDialog? = null
    var selectTasteDialog: SelectTasteDialog? = null
    var startOrderDialog: StartOrderDialog? = null
    lateinit var tasteBeanDao: TasteBeanDao
    lateinit var foodBeanDao: FoodBeanDao
    lateinit var hangUpOrderDao: HangUpOrderDao
    lateinit var startOrderViewModel: StartOrderViewModel
    /**
     * Category names in the order they are first seen, without duplicates; the adapter reads this
     * list object directly.
     */
    var foodSmallCategorys = ArrayList<String>()
    /**
     * Every cart dish in DAO order, shared with the adapter in the same way as foodSmallCategorys.
     */
    var allFoodBeans = ArrayList<DishBasic>()
    /**
     * Parked orders shown in the horizontal strip; RvHangupTableAdapter holds this same list
     * object, so it is only cleared and refilled.
     */
    var hangupOrderBeans = arrayListOf<HangUpOrderBean>()
    var rvShopCartCategoryAdapter: RvShopCartCategoryAdapter? = null
    /**
     * Kept from the start-order dialog so the success observer can save it after the server
     * answers.
     */
    var loginName: String = ""
    var password: String = ""
    /**
     * The last raw QR text received by broadcastReceiver.
     */
    var transQrcode: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_cart)
        tasteBeanDao = AppDataBase.getDatabase(this).tasteBeanDao()
        findViewById<RecyclerView>(R.id.rv_order_food).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_hangup_table).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Both DAOs must be assigned before updateCategoryAndFoodBeans runs on the next lines,
        // because it reads foodBeanDao and a lateinit read before assignment throws.
        hangUpOrderDao = AppDataBase.getDatabase(this).hangUpBeanDao()
        foodBeanDao = AppDataBase.getDatabase(this).foodBeanDao()
        updateCategoryAndFoodBeans()
        setRvCategoryAdapter()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_total_order_taste).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_clear_shopcart).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_hang_up).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_order).setOnClickListener(this)
        showFoodNumsAndPrice()
        showHangUpOrderNums()
        startOrderViewModel = ViewModelProviders.of(this).get(StartOrderViewModel::class.java)
        lifecycle.addObserver(startOrderViewModel)
        // On a successful order, the login name typed in the dialog is saved, the server's
        // ErrorInfo text is shown, and the cart is emptied before the screen closes.
        startOrderViewModel.baseResultLiveData.observe(this, Observer {
            SaveUtils.setLoginUserName(loginName)
            T.showShort(this, it.ErrorInfo)
            startOrderDialog?.dismiss()
            foodBeanDao.deleteAllFoodBean()
            finish()
        })
        startOrderViewModel.errorMsgLiveData.observe(this, errorMsgObserver)
        startOrderViewModel.queryStatusLiveData.observe(this, queryStatusObserver)
        var intentFilter = IntentFilter()
        intentFilter.addAction(AppConstants.ACTION_SCREEN_QRCODE)
        // Registered as not exported, so broadcasts from other apps are not delivered; the
        // matching unregisterReceiver is in onDestroy.
        ContextCompat.registerReceiver(this, broadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Rebuilds both shared lists from the DAO. For example, dishes with categories A, B, A give
     * categories [A, B] and all three dishes, and the adapter then places each dish under its
     * category.
     */
    fun updateCategoryAndFoodBeans() {
        foodSmallCategorys.clear()
        allFoodBeans.clear()
        for (foodBean in foodBeanDao.getAllFoodBean()) {
            if (!foodSmallCategorys.contains(foodBean.CategoryName)) {
                foodSmallCategorys.add(foodBean.CategoryName)
            }
        }
        // The adapter holds these same two list objects, so they are cleared and refilled in place
        // rather than reassigned.
        allFoodBeans.addAll(foodBeanDao.getAllFoodBean())
        rvShopCartCategoryAdapter?.notifyDataSetChanged()
        showFoodNumsAndPrice()
    }

    /**
     * 显示选择口味，isAllTaste代表是否全部口味
     */
    fun showTasteDialog(foodBean: DishBasic?, tasteContent: String, isAllTaste: Boolean) {
        // A new dialog is built on every call, filled with every stored taste.
        selectTasteDialog = SelectTasteDialog(this, tasteBeanDao.getAllTaste() as ArrayList<TasteDaoBean>)
        selectTasteDialog?.show()
        // Existing request text is put into the dialog only when there is some, so an empty string
        // leaves the field as the dialog sets it.
        if (!TextUtils.isEmpty(tasteContent)) {
            selectTasteDialog?.setEtTasteContent(tasteContent)
        }
        selectTasteDialog?.onClickTasteListener = object : SelectTasteDialog.OnClickTasteListener {
            override fun onClickTaste(tasteContent: String) {
                // For the whole cart, each stored dish gets the same request text and is written
                // back one by one before the lists are rebuilt.
                if(isAllTaste) {
                    for (foodBean in foodBeanDao.getAllFoodBean()) {
                        foodBean.DishRequest = tasteContent
                            foodBeanDao.updateSingleFood(foodBean)
                    }
                    updateCategoryAndFoodBeans()
                } else {
                    // With a null dish nothing is written, but the lists are still refreshed.
                    if(foodBean != null)
                        foodBean.DishRequest = tasteContent
                    if (foodBean != null) {
                        foodBeanDao.updateSingleFood(foodBean)
                    }
                    rvShopCartCategoryAdapter?.notifyDataSetChanged()
                    updateCategoryAndFoodBeans()
                }
                selectTasteDialog?.dismiss()
            }
        }
    }

    /**
     * Called once from onCreate; the three listeners are set again on each call, so a later call
     * replaces them.
     */
    fun setRvCategoryAdapter() {
        if (rvShopCartCategoryAdapter == null) {
            rvShopCartCategoryAdapter = RvShopCartCategoryAdapter(foodSmallCategorys, allFoodBeans)
            findViewById<RecyclerView>(R.id.rv_order_food).adapter = rvShopCartCategoryAdapter
        } else {
            rvShopCartCategoryAdapter?.notifyDataSetChanged()
        }
        //点击添加或者减少菜品数量
        rvShopCartCategoryAdapter?.onAddMinusFoodListener = object : RvShopCartCategoryAdapter.OnAddMinusFoodListener{
            override fun onAddMinusFood(foodBean: DishBasic, isAdd: Boolean) {
                // Each tap changes the stored count through ChangeFoodUtil, then the lists and
                // totals are reloaded from the DAO.
                ChangeFoodUtil.changeFoodNumber(foodBeanDao, foodBean, isAdd, false)
                updateCategoryAndFoodBeans()
            }
        }
        rvShopCartCategoryAdapter?.onClickTasteListener = object : RvShopCartCategoryAdapter.OnClickTasteListener{
            override fun onClickTaste(foodBean: DishBasic, tasteContent: String) {
                showTasteDialog(foodBean, tasteContent, false)
            }
        }
        rvShopCartCategoryAdapter?.onDeleteFoodListener = object : RvShopCartCategoryAdapter.OnDeleteFoodListener{
            override fun onDeleteFood(foodBean: DishBasic) {
                // Delete goes through the same helper as add and minus, with isAdd false and the
                // last flag true.
                ChangeFoodUtil.changeFoodNumber(foodBeanDao, foodBean, false, true)
                updateCategoryAndFoodBeans()
            }
        }
    }

    /**
     * Buttons are told apart by comparing the clicked view with the views found by id.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        } else if (v == findViewById<TextView>(R.id.tv_total_order_taste)) {//选择口味
            showTasteDialog(null, "", true)
        } else if (v == findViewById<TextView>(R.id.tv_clear_shopcart)) {//清空购物车
            // The cart is cleared only after the user confirms, and the screen then closes.
            yesNoDialog = YesNoDialog(this, StringUtils.getString(R.string.string_ensure_clear_shopcart))
            yesNoDialog?.yesNoResultListener = object : YesNoDialog.YesNoResultListener{
                override fun yesNoResult(isYes: Boolean) {
                    if(isYes) {
                        foodBeanDao.deleteAllFoodBean()
                        updateCategoryAndFoodBeans()
                        finish()
                    }
                }

            }
            yesNoDialog?.show()
        } else if (v == findViewById<TextView>(R.id.tv_hang_up)) {
            // Parking needs at least one selected dish, and no more than three parked orders may
            // exist: with three already stored, the request is refused.
            if(foodBeanDao.getAllSelectFoodNums() == 0) {
                T.showShort(this, StringUtils.getString(R.string.string_shopcart_empty))
            } else {
                if(hangUpOrderDao.getAllHangUpFoodBean().size >= 3) {
                    T.showShort(this, StringUtils.getString(R.string.string_hangup_table_over_max))
                } else {
                    var intent = Intent(this, TableActivity::class.java)
                    // The chosen table returns to onActivityResult under
                    // REQUEST_CODE_FOR_TABLE_HANGUP.
                    intent.putExtra(AppConstants.TRANS_IS_NEED_TABLE_ORDERED, false)
                    startActivityForResult(intent, AppConstants.REQUEST_CODE_FOR_TABLE_HANGUP)
                }
            }

        } else if (v == findViewById<TextView>(R.id.tv_order)) {//点餐
            selectTable()
        }
    }

    /**
     * When SaveUtils says staff place orders, the table comes back through onActivityResult;
     * otherwise the scanner opens with the CUSTOMER_GET_TABLE_INFO type, the same type
     * broadcastReceiver accepts.
     */
    fun selectTable() {
        if(SaveUtils.getIsOrderByWorker()) {
            var intent = Intent(this, TableActivity::class.java)
            intent.putExtra(AppConstants.TRANS_IS_NEED_TABLE_ORDERED, false)
            startActivityForResult(intent, AppConstants.REQUEST_CODE_FOR_ORDER)
        } else {
            var intent = Intent(this, ScanQrCodeActivity::class.java)
            intent.putExtra(AppConstants.TRANS_REQUEST_QRCODE_TYPE, AppConstants.CUSTOMER_GET_TABLE_INFO)
            startActivity(intent)
        }
    }

    var rvHangupTableAdapter: RvHangupTableAdapter? = null
    /**
     * 显示挂起订单数量
     */
    fun showHangUpOrderNums() {
        // INVISIBLE rather than GONE keeps the strip's space in the layout when there are no
        // parked orders.
        hangupOrderBeans.clear()
        if(hangUpOrderDao.getAllHangUpFoodBean().size > 0) {
            hangupOrderBeans.addAll(hangUpOrderDao.getAllHangUpFoodBean())
            findViewById<RecyclerView>(R.id.rv_hangup_table).visibility = View.VISIBLE
        } else {
            findViewById<RecyclerView>(R.id.rv_hangup_table).visibility = View.INVISIBLE
        }
        if(rvHangupTableAdapter == null) {
            rvHangupTableAdapter = RvHangupTableAdapter(hangupOrderBeans)
            findViewById<RecyclerView>(R.id.rv_hangup_table).adapter = rvHangupTableAdapter
        } else {
            rvHangupTableAdapter?.notifyDataSetChanged()
        }
        // Tapping a parked order replaces the whole cart with that order's dishes; this handler
        // does not remove the parked order from hangUpOrderDao.
        rvHangupTableAdapter?.onRvItemClickListener = object : OnRvItemClickListener{
            override fun onItemClick(position: Int) {
                foodBeanDao.deleteAllFoodBean()
                for (foodBean in hangupOrderBeans.get(position).orderFoodBeans) {
                    foodBeanDao.insertFoodBean(foodBean)
                }
                updateCategoryAndFoodBeans()
            }
        }
    }

    /**
     * Price and count come from the DAO sums, and a count of zero swaps the list for the
     * empty-cart view.
     */
    fun showFoodNumsAndPrice() {
        findViewById<TextView>(R.id.tv_total_price).text = StringUtils.makeDoubleDecimalTwo(foodBeanDao.getAllSelectFoodPrices())
        findViewById<TextView>(R.id.tv_total_food_nums).text = foodBeanDao.getAllSelectFoodNums().toString()
        if(foodBeanDao.getAllSelectFoodNums() == 0) {
            findViewById<RecyclerView>(R.id.rv_order_food).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
        } else {
            findViewById<RecyclerView>(R.id.rv_order_food).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_empty).visibility = View.GONE
        }
    }

    /**
     * Dialogs are cancelled so none outlives the activity, and the receiver registered in onCreate
     * is released.
     */
    override fun onDestroy() {
        super.onDestroy()
        selectTasteDialog?.cancel()
        yesNoDialog?.cancel()
        startOrderDialog?.cancel()
        unregisterReceiver(broadcastReceiver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_CODE_FOR_TABLE is handled here; any other result passes straight to super.
        if (resultCode == AppConstants.RESULT_CODE_FOR_TABLE) {//选择桌号
            var tableBean = data?.getParcelableExtra<Table>(AppConstants.TRANS_TABLE_BEAN)
            if(requestCode == AppConstants.REQUEST_CODE_FOR_TABLE_HANGUP) {
                //挂起订单
                var hangupOrderBean = HangUpOrderBean()
                // When no table came back, toString on the null value stores the text "null" as
                // the table id.
                hangupOrderBean.tableNumberId = tableBean?.tableNo.toString()
                // The whole cart is copied into the parked order, then the cart table is emptied
                // and the screen closes.
                hangupOrderBean.orderFoodBeans.addAll(foodBeanDao.getAllFoodBean())
                hangUpOrderDao.insertHangUpFoodBean(hangupOrderBean)
                foodBeanDao.deleteAllFoodBean()
                finish()
            } else if(requestCode == AppConstants.REQUEST_CODE_FOR_ORDER) {
                // The order path goes ahead only when a table was returned.
                if(tableBean != null)
                    startOrder(tableBean)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Handles the QR result for the customer route started in selectTable.
     */
    var broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            LogUtils.d("requestType:" + intent?.getStringExtra(AppConstants.TRANS_REQUEST_QRCODE_TYPE))
            // The equals call on a nullable string is false when the extra is missing, so other
            // broadcasts are ignored.
            if (intent?.getStringExtra(AppConstants.TRANS_REQUEST_QRCODE_TYPE).equals(AppConstants.CUSTOMER_GET_TABLE_INFO)) {
                transQrcode = intent?.getStringExtra(AppConstants.TRANS_QRCODE).toString()
                //2.扫描二维码
                var tableNumber = transQrcode.substringAfter("Table=")
                // The scanned number fills two fields of Table and the others stay empty.
                val scannedTable = Table("", "", "", tableNumber, tableNumber, "")
                //3.订单
                startOrder(scannedTable)
            }
        }
    }

    //开始下单
    fun startOrder(tableBean: Table) {
        // The dialog is created once and then reused, with only its table changed, so a second
        // table choice updates the open dialog.
        if (startOrderDialog == null) {
            startOrderDialog = StartOrderDialog(this, tableBean)
        } else {
            startOrderDialog?.setTableName(tableBean)
        }
        startOrderDialog?.onClickTableNameListener = object : StartOrderDialog.OnClickTableNameListener{
            override fun onClickTableName() {
                // Choosing another table runs selectTable again, which comes back into startOrder
                // with the new table.
                selectTable()
            }
        }
        startOrderDialog?.onClickStartOrderListener = object : StartOrderDialog.OnClickStartOrderListener {
            override fun onClickStartOrder(tableBean: Table, customerNumber: String, userName: String, password: String, isPrint: Boolean) {
                loginName = userName
                this@ShopCartActivity.password = password
                // Builds the request body by string concatenation, giving
                // {TableNo:"5",IsPrint:"true",ConsumerNum:"2",UserID:"u",UserPWD:"p",Dish:[{...},{...}]}.
                // The keys are unquoted; typed values are quoted and escaped by Gson.
                val gson = Gson()
                // Kept in its quoted form so the log line below can replace exactly that text.
                val quotedPassword = gson.toJson(password)
                var foodDishString = "{TableNo:" + gson.toJson(tableBean.tableNo) + ",IsPrint:\"" + isPrint + "\",ConsumerNum:" + gson.toJson(customerNumber) + ",UserID:" + gson.toJson(userName) + ",UserPWD:" + quotedPassword + ",Dish:["
                // A comma follows every dish except the last: two dishes give {..},{..}, and an
                // empty cart gives Dish:[].
                for ((index, foodBean) in foodBeanDao.getAllFoodBean().withIndex()) {
                    foodDishString = foodDishString + "{" + getFoodJson(foodBean) + if (index != foodBeanDao.getAllFoodBean().size - 1) "}," else "}"
                }
                foodDishString += "]}"
                // the password is masked before logging
                LogUtils.d("startOrder", "foodDishString:" + foodDishString.replace("UserPWD:" + quotedPassword, "UserPWD:\"***\""))
                // The result arrives in the LiveData observed in onCreate.
                startOrderViewModel.startOrder(AppConstants.DEVICE_TYPE, StringUtils.getTimeStr(), foodDishString)
            }
        }
        startOrderDialog?.show()
    }

    /**
     * 返回菜品的json字符串
     */
    fun getFoodJson(foodBean: DishBasic): String {
        // Set dishes (non-empty lstDishInfo) send the id from BeanUtil.getSetupBeanRealId, and
        // other dishes send dishID as is. lstDishInfo is inserted without quotes, unlike the other
        // fields; the typed request is quoted and escaped by Gson.
        return "DishID:\"" + (if(TextUtils.isEmpty(foodBean.lstDishInfo)) foodBean.DishID else BeanUtil.getSetupBeanRealId(foodBean.DishID)) + "\",DishName:\"" + foodBean.DishName + "\",DishQuantity:\"" + foodBean.dishNumberUpload +
                "\",DishUnit:\"" + foodBean.DishUnit + "\",DishPrice:\"" + foodBean.DishPrice +
                "\",DishRequest:" + Gson().toJson(foodBean.DishRequest) + ",GroupDishFlag:\"" + foodBean.GroupDishFlag + "\",CookRoomNo:\"" + foodBean.CookRoomNo +
                "\",SpecialFlag:\"" + foodBean.SpecialFlag + "\",lstDishInfo:" + BeanUtil.getSetupListRealId(foodBean.lstDishInfo) +
                ",IsComposeDish:\"" + foodBean.IsComposeDish + "\""
    }

}
