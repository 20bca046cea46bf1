/*
 * Runs the waiter's ordering screen. It loads the menu through a view model, shows big and small
 * categories in one list, and shows the dishes of the chosen small category in another. Per-dish
 * selected counts are read from and written to a local database through foodBeanDao. The table
 * actions (change, urge, print bill, return dishes, query, release) open TableActivity for a
 * result, and onActivityResult sends the returned Table to the matching view model or dialog by
 * request code. In onCreate the view models are created and their result, error and status
 * LiveData observed before the menu is requested, so the first delivery always has a listener.
 */
package com.wl.orderwaiterkotlin.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.adapter.RvFoodCategoryAdapter
import com.wl.orderwaiterkotlin.adapter.RvFoodInfosAdapter
import com.wl.orderwaiterkotlin.base.KotlinBaseActivity
import com.wl.orderwaiterkotlin.bean.ChangeTableResultBean
import com.wl.orderwaiterkotlin.bean.DishBasic
import com.wl.orderwaiterkotlin.bean.HomeMenuBean
import com.wl.orderwaiterkotlin.bean.HomeMenuBeanItem
import com.wl.orderwaiterkotlin.bean.PrintOrderResultBean
import com.wl.orderwaiterkotlin.bean.ReleaseTableResultBean
import com.wl.orderwaiterkotlin.bean.ResultBean
import com.wl.orderwaiterkotlin.bean.ReturnFoodResultBean
import com.wl.orderwaiterkotlin.bean.ReturnTableResultBean
import com.wl.orderwaiterkotlin.bean.SaleoutBean
import com.wl.orderwaiterkotlin.bean.Table
import com.wl.orderwaiterkotlin.bean.UrgeFoodResultBean
import com.wl.orderwaiterkotlin.dao.AppDataBase
import com.wl.orderwaiterkotlin.dao.FoodBeanDao
import com.wl.orderwaiterkotlin.dao.HangUpOrderDao
import com.wl.orderwaiterkotlin.dao.ReturnFoodReasonBeanDao
import com.wl.orderwaiterkotlin.dialog.ExchangeTableDialog
import com.wl.orderwaiterkotlin.dialog.FoodInfoDialog
import com.wl.orderwaiterkotlin.dialog.NormalMsgDialog
import com.wl.orderwaiterkotlin.dialog.QueryPopupwindow
import com.wl.orderwaiterkotlin.dialog.ReleaseTableDialog
import com.wl.orderwaiterkotlin.dialog.SaleOutDialog
import com.wl.orderwaiterkotlin.dialog.SearchFoodDialog
import com.wl.orderwaiterkotlin.dialog.SearchPreorderDialog
import com.wl.orderwaiterkotlin.dialog.SelectReturnFoodReasonDialog
import com.wl.orderwaiterkotlin.dialog.TableOrderDialog
import com.wl.orderwaiterkotlin.dialog.UrgeTableDialog
import com.wl.orderwaiterkotlin.utils.AppConstants
import com.wl.orderwaiterkotlin.utils.ChangeFoodUtil
import com.wl.orderwaiterkotlin.utils.LogUtils
import com.wl.orderwaiterkotlin.utils.SaveUtils
import com.wl.orderwaiterkotlin.utils.StringUtils
import com.wl.orderwaiterkotlin.utils.T
import com.wl.orderwaiterkotlin.viewmodel.ChangeTableViewModel
import com.wl.orderwaiterkotlin.viewmodel.HomeMenuViewModel
import com.wl.orderwaiterkotlin.viewmodel.PrintOrderViewModel
import com.wl.orderwaiterkotlin.viewmodel.QueryPreorderViewModel
import com.wl.orderwaiterkotlin.viewmodel.ReleaseTableViewModel
import com.wl.orderwaiterkotlin.viewmodel.ReturnFoodViewModel
import com.wl.orderwaiterkotlin.viewmodel.ReturnTableViewModel
import com.wl.orderwaiterkotlin.viewmodel.SaleoutViewModel
import com.wl.orderwaiterkotlin.viewmodel.TableOrderViewModel
import com.wl.orderwaiterkotlin.viewmodel.UrgeFoodViewModel
import com.wl.orderwaiterkotlin.viewmodel.UrgeTableViewModel

import kotlinx.android.synthetic.main.activity_order_food.*

/**
 * 点餐
 */
class OrderFoodActivity : KotlinBaseActivity(), View.OnClickListener {


    // Built once, on the first menu delivery, over homeMenuBeans itself. Later deliveries refill
    // that list in place and only need a notify.
    var rvFoodCategoryAdapter: RvFoodCategoryAdapter? = null

    // Menu tree: each item is a big category whose ScDishInfo holds small categories, and each
    // small category has a DishBasicList. The category adapter and the search dialog both read
    // this same list.
    var homeMenuBeans = ArrayList<HomeMenuBeanItem>()

    // Dishes of the currently chosen small category. The dish adapter holds this very list, so it
    // is cleared and refilled, never replaced.
    var selectFoodInfos = ArrayList<DishBasic>()

    // Set to null and rebuilt when the display mode changes, because the mode and layout manager
    // are fixed when the adapter is built.
    var rvFoodInfosAdapter: RvFoodInfosAdapter? = null

    //默认图文显示
    var foodShowType = 2

    // Dialogs are kept in fields so that onDestroy can cancel whichever ones were created.
    var foodInfoDialog: FoodInfoDialog? = null
    var searchFoodDialog: SearchFoodDialog? = null
    var exchangeTableDialog: ExchangeTableDialog? = null
    var urgeTableDialog: UrgeTableDialog? = null
    var tableOrderDialog: TableOrderDialog? = null
    var saleOutResultDialog: SaleOutDialog? = null
    var queryPopupwindow: QueryPopupwindow? = null

    // Dismissed whenever a return-food or return-table result arrives, and cancelled in onDestroy.
    var returnFoodReasonDialog: SelectReturnFoodReasonDialog? = null

    /**
     * 催菜或退菜/退菜还是催菜
     */
    var isUrgeReturnFood = false
    //点餐界面菜品分类 标记 当前选中的种菜类名
    var bigCategoryPositionInner = 0
    // Index into the ScDishInfo of the big category at bigCategoryPositionInner. Both indices
    // start at 0, so the first small category of the first big category is shown first.
    var smallCategoryPositionInner = 0

    // Cancelled in onDestroy like the other dialogs.
    var preOrderResultDialog: SearchPreorderDialog? = null

    // Table picked for a bill query. A query pick clears the urge and return tables.
    var selectQueryTableBean: Table? = null
    // Table picked for urging dishes. An urge pick clears the return table.
    var selectUrgeTableBean: Table? = null
    // Table picked for returning dishes. A return pick clears the urge table.
    var selectReturnTableBean: Table? = null

    // View models come from ViewModelProviders with this activity as owner, so they are kept
    // across a rotation and their cached LiveData values are delivered again.
    lateinit var homeMenuViewModel: HomeMenuViewModel

    lateinit var changeTableViewModel: ChangeTableViewModel

    lateinit var tableOrderViewModel: TableOrderViewModel

    lateinit var urgeFoodViewModel: UrgeFoodViewModel

    lateinit var printOrderViewModel: PrintOrderViewModel

    lateinit var returnFoodViewModel: ReturnFoodViewModel

    lateinit var returnTableViewModel: ReturnTableViewModel

    lateinit var queryPreOrderViewModel: QueryPreorderViewModel

    lateinit var saleoutViewModel: SaleoutViewModel

    lateinit var releaseTableViewModel: ReleaseTableViewModel

    lateinit var urgeTableViewModel: UrgeTableViewModel

    // Data access objects, all taken from the same AppDataBase instance in onCreate.
    lateinit var foodHangupDao: HangUpOrderDao

    lateinit var returnFoodReasonDao: ReturnFoodReasonBeanDao
    // Holds the selected dish counts. These counts are read on every dish-list rebuild and deleted
    // when the screen is finished.
    lateinit var foodBeanDao: FoodBeanDao

    // Wiring has to run in this order: views, then view models, then observers, then the menu
    // request. getHomeMenu is called only after mHomeMenuObserver is attached.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_food)
        // The three DAOs are taken from the same database getter and used directly on this thread.
        returnFoodReasonDao =  AppDataBase.getDatabase(this).returnFoodReasonBeanDao()
        foodBeanDao = AppDataBase.getDatabase(this).foodBeanDao()
        foodHangupDao =  AppDataBase.getDatabase(this).hangUpBeanDao()
        // The category list is always vertical. The dish list's layout manager is set in
        // setFoodInfoAdapter, because it depends on foodShowType.
        rv_food_category.layoutManager = LinearLayoutManager(this)
        (rv_food_info.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Every view model here is scoped to this activity, so each get returns the same instance
        // after a rotation.
        homeMenuViewModel = ViewModelProviders.of(this).get(HomeMenuViewModel::class.java)
        changeTableViewModel = ViewModelProviders.of(this).get(ChangeTableViewModel::class.java)
        tableOrderViewModel = ViewModelProviders.of(this).get(TableOrderViewModel::class.java)
        urgeFoodViewModel = ViewModelProviders.of(this).get(UrgeFoodViewModel::class.java)
        printOrderViewModel = ViewModelProviders.of(this).get(PrintOrderViewModel::class.java)
        returnFoodViewModel = ViewModelProviders.of(this).get(ReturnFoodViewModel::class.java)
        returnTableViewModel = ViewModelProviders.of(this).get(ReturnTableViewModel::class.java)
        queryPreOrderViewModel = ViewModelProviders.of(this).get(QueryPreorderViewModel::class.java)
        saleoutViewModel = ViewModelProviders.of(this).get(SaleoutViewModel::class.java)
        releaseTableViewModel = ViewModelProviders.of(this).get(ReleaseTableViewModel::class.java)
        urgeTableViewModel = ViewModelProviders.of(this).get(UrgeTableViewModel::class.java)

        //保证ViewModel绑定到生命周期
        lifecycle.addObserver(homeMenuViewModel)
        lifecycle.addObserver(changeTableViewModel)
        lifecycle.addObserver(tableOrderViewModel)
        lifecycle.addObserver(urgeFoodViewModel)
        lifecycle.addObserver(printOrderViewModel)
        lifecycle.addObserver(returnFoodViewModel)
        lifecycle.addObserver(returnTableViewModel)
        lifecycle.addObserver(queryPreOrderViewModel)
        lifecycle.addObserver(saleoutViewModel)
        lifecycle.addObserver(releaseTableViewModel)
        lifecycle.addObserver(urgeTableViewModel)


        // Each menu delivery replaces the contents of homeMenuBeans, which the category adapter was
        // built over, and then both lists are refreshed. After a rotation the cached menu comes
        // back and is fetched again, so appending would list it twice.
        val mHomeMenuObserver = Observer<HomeMenuBean> {
            homeMenuBeans.clear()
            homeMenuBeans.addAll(it)
            setFoodCategoryAdapter()
            setFoodInfoAdapter()
        }
        // Shows the server's ErrorInfo and closes the exchange dialog. Only ErrorInfo is read, so
        // this happens whether or not the change succeeded.
        val mChangeTableObserver = Observer<ChangeTableResultBean> {
            T.showShort(this@OrderFoodActivity, it.ErrorInfo)
            if (null != exchangeTableDialog)
                exchangeTableDialog!!.dismiss()
        }
        // A separate observer class that is handed this activity. It receives the order fetched
        // for a table picked for urging, returning or querying.
        val mTableOrderObserver = TableOrderObserver(this)


        // Shows the server's ErrorInfo and closes the urge dialog.
        val mUrgeFoodObserver = Observer<UrgeFoodResultBean> {
            T.showShort(this@OrderFoodActivity, it.ErrorInfo)
            if (null != urgeTableDialog)
                urgeTableDialog!!.dismiss()
        }

        // Printing opens no dialog here, so the message is only shown as a toast.
        val mPrintOrderObserver = Observer<PrintOrderResultBean> {
            T.showShort(this@OrderFoodActivity, it.ErrorInfo)
        }

        // A return-food result closes both the reason dialog and the urge dialog if they exist,
        // then shows the message.
        val mReturnFoodObserver = Observer<ReturnFoodResultBean> {
            if (null != returnFoodReasonDialog)
                returnFoodReasonDialog!!.dismiss()
            if (null != urgeTableDialog)
                urgeTableDialog!!.dismiss()
            T.showShort(this@OrderFoodActivity, it.ErrorInfo)
        }
        // Handled the same way as a return-food result.
        val mReturnTableObserver = Observer<ReturnTableResultBean> {
            if (null != returnFoodReasonDialog)
                returnFoodReasonDialog!!.dismiss()
            if (null != urgeTableDialog)
                urgeTableDialog!!.dismiss()
            T.showShort(this@OrderFoodActivity, it.ErrorInfo)
        }


        // Receives pre-order query results and is handed this activity.
        val mPreOrderBeanObserver = PreOrderBeanObserver(this)

        // Any previous sold-out dialog is cancelled before it is replaced, so at most one of them
        // is shown by this observer.
        val mSaleoutObserver = Observer<SaleoutBean> {
            Log.d("orderfoodactivity", "估清:" + it.size)
            if (null != saleOutResultDialog)
                saleOutResultDialog!!.cancel()
            saleOutResultDialog = SaleOutDialog(this, it)
            if (null != saleOutResultDialog)
                saleOutResultDialog!!.show()
        }

        // The message goes into a new NormalMsgDialog stored in the shared normalMsgDialog field,
        // and then the release dialog is closed.
        val mReleaseTableObserver = Observer<ReleaseTableResultBean> {
            normalMsgDialog = NormalMsgDialog( this,it.ErrorInfo,false, true)
            if (null != normalMsgDialog)
                normalMsgDialog!!.show()
            if (null != releaseTableDialog)
                releaseTableDialog!!.dismiss()
        }

        // Same pattern as the release observer, closing the urge dialog instead.
        val mUrgeTableObserver = Observer<ResultBean> {
            normalMsgDialog = NormalMsgDialog( this,it.ErrorInfo,false, true)
            if (null != normalMsgDialog)
                normalMsgDialog!!.show()
            if (null != urgeTableDialog)
                urgeTableDialog!!.dismiss()
        }

        //点餐界面请求数据观察
        changeTableViewModel.queryStatusLiveData.observe(this, queryStatusObserver)
        // Each view model feeds three LiveData: a result, an error message and a query status.
        // Errors and statuses all go to the shared errorMsgObserver and queryStatusObserver.
        changeTableViewModel.baseResultLiveData.observe(this, mChangeTableObserver)
        changeTableViewModel.errorMsgLiveData.observe(this, errorMsgObserver)
        homeMenuViewModel.baseResultLiveData.observe(this, mHomeMenuObserver)
        homeMenuViewModel.errorMsgLiveData.observe(this, errorMsgObserver)
        homeMenuViewModel.queryStatusLiveData.observe(this, queryStatusObserver)

        tableOrderViewModel.baseResultLiveData.observe(this, mTableOrderObserver)
        tableOrderViewModel.errorMsgLiveData.observe(this, errorMsgObserver)
        tableOrderViewModel.queryStatusLiveData.observe(this, queryStatusObserver)

        urgeFoodViewModel.baseResultLiveData.observe(this, mUrgeFoodObserver)
        urgeFoodViewModel.errorMsgLiveData.observe(this, errorMsgObserver)
        urgeFoodViewModel.queryStatusLiveData.observe(this, queryStatusObserver)

        printOrderViewModel.baseResultLiveData.observe(this, mPrintOrderObserver)
        printOrderViewModel.errorMsgLiveData.observe(this, errorMsgObserver)
        printOrderViewModel.queryStatusLiveData.observe(this, queryStatusObserver)

        returnFoodViewModel.baseResultLiveData.observe(this, mReturnFoodObserver)
        returnFoodViewModel.errorMsgLiveData.observe(this, errorMsgObserver)
        returnFoodViewModel.queryStatusLiveData.observe(this, queryStatusObserver)

        returnTableViewModel.baseResultLiveData.observe(this, mReturnTableObserver)
        returnTableViewModel.errorMsgLiveData.observe(this, errorMsgObserver)
        returnTableViewModel.queryStatusLiveData.observe(this, queryStatusObserver)

        queryPreOrderViewModel.baseResultLiveData.observe(this, mPreOrderBeanObserver)
        queryPreOrderViewModel.errorMsgLiveData.observe(this, errorMsgObserver)
        queryPreOrderViewModel.queryStatusLiveData.observe(this, queryStatusObserver)

        saleoutViewModel.baseResultLiveData.observe(this, mSaleoutObserver)
        saleoutViewModel.queryStatusLiveData.observe(this, queryStatusObserver)
        saleoutViewModel.errorMsgLiveData.observe(this, errorMsgObserver)

        releaseTableViewModel.baseResultLiveData.observe(this, mReleaseTableObserver)
        releaseTableViewModel.queryStatusLiveData.observe(this, queryStatusObserver)
        releaseTableViewModel.errorMsgLiveData.observe(this, errorMsgObserver)

        urgeTableViewModel.baseResultLiveData.observe(this, mUrgeTableObserver)
        urgeTableViewModel.queryStatusLiveData.observe(this, queryStatusObserver)
        urgeTableViewModel.errorMsgLiveData.observe(this, errorMsgObserver)

        // The menu arrives through mHomeMenuObserver, which builds or refreshes both lists.
        homeMenuViewModel.getHomeMenu()

        // Every clickable view goes to onClick, which tells them apart by identity.
        iv_food_mode_text.setOnClickListener(this)
        iv_food_mode_small_img.setOnClickListener(this)
        iv_food_mode_big_img.setOnClickListener(this)
        iv_back.setOnClickListener(this)
        ll_search_food.setOnClickListener(this)
        ll_shopcart.setOnClickListener(this)
        tv_combine_set_meal.setOnClickListener(this)
        tv_change_table.setOnClickListener(this)
        tv_urge_dishes.setOnClickListener(this)
        tv_consumption_order.setOnClickListener(this)
        tv_query_order.setOnClickListener(this)
        tv_return_dishes.setOnClickListener(this)
        tv_quick_order.setOnClickListener(this)
        tv_release_table.setOnClickListener(this)
    }


    /**
     * 菜品种类选择
     */
    @SuppressLint("SetTextI18n")
    private fun setFoodCategoryAdapter() {
        // This is the first menu delivery. The label names the first small category, and stays
        // empty when the menu or its first big category has none. Later deliveries only notify.
        if (rvFoodCategoryAdapter == null) {
            // This flag is set only when the adapter is first built, not on later deliveries.
            SaveUtils.setFoodMenuIsFirstLoad(true)
            rvFoodCategoryAdapter = RvFoodCategoryAdapter(homeMenuBeans)
            // Big category 0 is selected, which matches the starting value 0 of
            // bigCategoryPositionInner.
            rvFoodCategoryAdapter!!.selectBigCategoryPosition = 0
            rv_food_category.adapter = rvFoodCategoryAdapter
            tv_select_category.text = homeMenuBeans.firstOrNull()?.ScDishInfo?.firstOrNull()?.SmallCategoryName
        } else {
            // The adapter already holds homeMenuBeans, which the observer refilled in place, so a
            // notify is enough.
            rvFoodCategoryAdapter!!.notifyDataSetChanged()
        }

        // The listener is assigned again on every delivery and replaces the old one. A tap stores
        // both indices, rebuilds the dish list, and then updates the label. For example, the
        // second small category of the third big category gives (2, 1).
        rvFoodCategoryAdapter?.selectBigSmallCategoryPositionListener = object :
                RvFoodCategoryAdapter.SelectBigSmallCategoryPositionListener {
            override fun selectBigSmallCategoryPosition(
                    bigCategoryPosition: Int,
                    smallCategoryPosition: Int,
                    smallCategoryName: String,
            ) {
                bigCategoryPositionInner = bigCategoryPosition
                smallCategoryPositionInner = smallCategoryPosition

                setFoodInfoAdapter()

                tv_select_category.text = smallCategoryName
            }
        }
    }

    /**
     * 菜单选择
     */
    @SuppressLint("SetTextI18n")
    private fun setFoodInfoAdapter() {
        // Cleared first, so that an empty menu or an out-of-range small index leaves the dish list
        // empty.
        selectFoodInfos.clear()
        // Checks that the menu is not empty and that the small index is in range. The big index is
        // not checked, so bigCategoryPositionInner must stay below homeMenuBeans.size.
        if (homeMenuBeans.size > 0 && homeMenuBeans[bigCategoryPositionInner].ScDishInfo.size > smallCategoryPositionInner) {
            if (null != homeMenuBeans[bigCategoryPositionInner].ScDishInfo[smallCategoryPositionInner].DishBasicList && homeMenuBeans[bigCategoryPositionInner]
                            .ScDishInfo[smallCategoryPositionInner].DishBasicList.size >= 0
            ) {
                // Copies each dish's stored count onto the shared DishBasic object, or 0.0 when
                // foodBeanDao has no row for its DishID. For example, a dish added twice shows
                // 2.0, and shows 0.0 again after the cart is cleared. Because these objects live
                // in the menu tree, the search dialog sees the same counts.
                for (foodDetail in homeMenuBeans[bigCategoryPositionInner].ScDishInfo[smallCategoryPositionInner].DishBasicList) {
                    if (null != foodBeanDao.getFood(foodDetail.DishID)) {
                        foodDetail.dishNumberUpload = foodBeanDao.getSingleFoodNumber(foodDetail.DishID)
                    } else {
                        foodDetail.dishNumberUpload = 0.0
                    }
                }
                // The same DishBasic objects are added, so changeFoodNumber can find them with
                // indexOf.
                selectFoodInfos.addAll(homeMenuBeans[bigCategoryPositionInner].ScDishInfo[smallCategoryPositionInner].DishBasicList)
            }
        }
        // The layout manager is chosen only when the adapter is built. Mode 1 gives a vertical
        // list, 2 gives a horizontal grid with two rows, and 3 gives a single horizontal row. Any
        // other value sets no layout manager.
        if (rvFoodInfosAdapter == null) {
            rvFoodInfosAdapter = RvFoodInfosAdapter(selectFoodInfos, foodShowType)
            when (foodShowType) {
                1 -> {
                    rv_food_info.layoutManager = LinearLayoutManager(this@OrderFoodActivity)
                }
                2 -> {
                    rv_food_info.layoutManager =
                            GridLayoutManager(this@OrderFoodActivity, 2, LinearLayoutManager.HORIZONTAL, false)
                }
                3 -> {
                    rv_food_info.layoutManager =
                            LinearLayoutManager(this@OrderFoodActivity, LinearLayoutManager.HORIZONTAL, false)
                }
            }
            rv_food_info.adapter = rvFoodInfosAdapter
        } else {
            rvFoodInfosAdapter!!.notifyDataSetChanged()
        }

        // Both listeners are set again on every rebuild. Tapping a dish opens its detail dialog,
        // and the add button adds one through changeFoodNumber.
        rvFoodInfosAdapter?.onClickFoodDetailListener = object : RvFoodInfosAdapter.OnClickFoodDetailListener {
            override fun clickFoodDetail(foodDetail: DishBasic) {
                foodInfoDialog = FoodInfoDialog(this@OrderFoodActivity, foodDetail)
                if (null != foodInfoDialog)
                    foodInfoDialog!!.show()
            }
        }

        rvFoodInfosAdapter?.onClickAddFoodListener = object : RvFoodInfosAdapter.OnClickAddFoodDetailListener {
            override fun clickAddFoodDetail(foodDetail: DishBasic) {
                changeFoodNumber(foodDetail, true)
            }
        }
    }


    /**
     * 更新显示状态
     */
    fun updateFoodShowType(view: View) {
        // Only delegates. All the work is in updateFoodShowTypeViewStatus.
        updateFoodShowTypeViewStatus(view)
    }


    // Resets all three icons to normal and highlights the tapped one. A view that matches none of
    // them keeps the current mode, but the list is still rebuilt.
    fun updateFoodShowTypeViewStatus(view: View) {
        iv_food_mode_text.setImageResource(R.drawable.icon_type_text_normal)
        iv_food_mode_small_img.setImageResource(R.drawable.icon_type_small_img_normal)
        iv_food_mode_big_img.setImageResource(R.drawable.icon_type_big_img_normal)
        if (view == iv_food_mode_text) {
            iv_food_mode_text.setImageResource(R.drawable.icon_type_text_select)
            foodShowType = 1
        } else if (view == iv_food_mode_small_img) {
            iv_food_mode_small_img.setImageResource(R.drawable.icon_type_small_img_select)
            foodShowType = 2
        } else if (view == iv_food_mode_big_img) {
            iv_food_mode_big_img.setImageResource(R.drawable.icon_type_big_img_select)
            foodShowType = 3
        }
        // Dropping the adapter makes setFoodInfoAdapter build a new one with the new mode and
        // layout manager.
        rvFoodInfosAdapter = null
        setFoodInfoAdapter()
    }

    // Dispatches on the clicked view's identity, and ignores unknown views.
    override fun onClick(v: View) {
        if (v == iv_food_mode_text || v == iv_food_mode_small_img || v == iv_food_mode_big_img) {
            updateFoodShowType(v)
        } else if (v == iv_back) {
            finish()
        } else if (v == ll_search_food) {
            // The search dialog gets the whole menu. A dish picked there is added once, just as
            // with the add button in the list.
            searchFoodDialog = SearchFoodDialog(this@OrderFoodActivity, homeMenuBeans)
                    .apply {
                        onSelectFoodListener = object :
                                SearchFoodDialog.OnSelectFoodListener {
                            override fun selectFoodBean(selectFoodBean: DishBasic) {
                                changeFoodNumber(selectFoodBean, true)
                            }
                        }
                    }
            if (null != searchFoodDialog)
                searchFoodDialog!!.show()
        } else if (v == ll_shopcart) {
            // skipActivity comes from the base activity and opens the cart screen.
            skipActivity(ShopCartActivity::class.java)
        } else if (v == tv_combine_set_meal) {
            skipActivity(CombineSetMealActivity::class.java)
        } else if (v == tv_change_table) {
            //更换桌台
            exchangeTableDialog = ExchangeTableDialog(this@OrderFoodActivity)
            // The current-table pick asks TableActivity for tables with an order, and the target
            // pick asks for empty ones. Both come back through onActivityResult into setNowTable
            // or setAimTable on this dialog.
            if (null != exchangeTableDialog)
                exchangeTableDialog!!.show()
            exchangeTableDialog!!.onSelectTableListener = object :
                    ExchangeTableDialog.OnSelectTableListener {
                override fun onSelectNowTable() {
                    var intent = Intent(this@OrderFoodActivity, TableActivity::class.java)
                    intent.putExtra(AppConstants.TRANS_IS_NEED_TABLE_ORDERED, true)
                    startActivityForResult(intent, AppConstants.REQUEST_CODE_EXCHANGE_NOW_TABLE)
                }

                override fun onSelectAimTable() {
                    var intent = Intent(this@OrderFoodActivity, TableActivity::class.java)
                    intent.putExtra(AppConstants.TRANS_IS_NEED_TABLE_ORDERED, false)
                    intent.putExtra(AppConstants.TRANS_IS_NEED_EMPTY_ORDERED, true)
                    startActivityForResult(intent, AppConstants.REQUEST_CODE_EXCHANGE_AIM_TABLE)
                }
            }

            exchangeTableDialog!!.onClickChangeTableListener = object :
                    ExchangeTableDialog.OnClickChangeTableListener {
                override fun clickChangeTable(
                        nowTable: Table,
                        aimTable: Table,
                        userName: String,
                        password: String,
                ) {
                    // Sends the two table numbers and the credentials typed in the dialog. The
                    // reply arrives in mChangeTableObserver.
                    changeTableViewModel.changeTable(nowTable.tableNo, aimTable.tableNo, userName, password)
                }
            }
        } else if (v == tv_urge_dishes) {//催菜
            // Picks a table that has an order. onActivityResult then fetches that table's order.
            val intent = Intent(this, TableActivity::class.java)
            intent.putExtra(AppConstants.TRANS_IS_NEED_TABLE_ORDERED, true)
            startActivityForResult(intent, AppConstants.REQUEST_CODE_URGE_ORDER_TABLE)
        } else if (v == tv_consumption_order) {//打印账单
            // Picks a table that has an order. onActivityResult then asks the server to print its
            // bill.
            val intent = Intent(this, TableActivity::class.java)
            intent.putExtra(AppConstants.TRANS_IS_NEED_TABLE_ORDERED, true)
            startActivityForResult(intent, AppConstants.REQUEST_CODE_PRINT_ORDER)
        } else if (v == tv_query_order) {//查询 弹出框
            // A new popup is made on every tap. Code 200 goes through table picking, 201 and 202
            // query directly without a table, and any other code is ignored.
            queryPopupwindow = QueryPopupwindow(this)
            if (null != queryPopupwindow)
                queryPopupwindow!!.showAsDropDown(tv_query_order)
            queryPopupwindow?.onSelectQueryTypeListener = object :
                    QueryPopupwindow.OnSelectQueryTypeListener {
                override fun selectQueryType(queryType: Int) {
                    when (queryType) {
                        200 -> {
                            Log.d("orderfoodactivity", "selectQueryType:账单")
                            val intent = Intent(this@OrderFoodActivity, TableActivity::class.java)
                            intent.putExtra(AppConstants.TRANS_IS_NEED_TABLE_ORDERED, true)
                            startActivityForResult(intent, AppConstants.REQUEST_CODE_QUERY_ORDER)
                        }
                        201 -> {
                            Log.d("orderfoodactivity", "selectQueryType:预定")
                            queryPreOrderViewModel.getPreorder("")
                        }
                        202 -> {
                            Log.d("orderfoodactivity", "selectQueryType:估清")
                            saleoutViewModel.getSaleoutFoods("")
                        }
                    }
                }
            }
        } else if (v == tv_return_dishes) {//退菜
            // Picks a table that has an order. onActivityResult then fetches its order for
            // returning dishes.
            val intent = Intent(this, TableActivity::class.java)
            intent.putExtra(AppConstants.TRANS_IS_NEED_TABLE_ORDERED, true)
            startActivityForResult(intent, AppConstants.REQUEST_CODE_RETURN_ORDER)
        } else if (v == tv_quick_order) {//快速点餐
            // Fast order is opened without waiting for a result.
            startActivity(Intent(this, FastOrderActivity::class.java))
        } else if (v == tv_release_table) {//释放桌台
            // For release, the table need not have an order, and TableActivity is told the pick is
            // for a release.
            val intent = Intent(this, TableActivity::class.java)
            intent.putExtra(AppConstants.TRANS_IS_NEED_TABLE_ORDERED, false)
            intent.putExtra(AppConstants.TRANS_IS_RELEASE_TABLE, true)
            startActivityForResult(intent, AppConstants.REQUEST_CODE_RELEASE_TABLE)
        }
    }

    /**
     * 选菜数量增加减少
     * isAdd = false 减少
     * isAdd = true 增加
     */
     fun changeFoodNumber(selectFoodBean: DishBasic, isAdd: Boolean) {
        // ChangeFoodUtil updates the stored count for this dish in foodBeanDao.
        ChangeFoodUtil.changeFoodNumber(
                foodBeanDao,
                selectFoodBean,
                isAdd,
                false
        )
        // A dish picked through search may not be in the current category, so indexOf can be -1.
        // updateShopCartNumber rebuilds the whole list anyway.
        rvFoodInfosAdapter?.notifyItemChanged(selectFoodInfos.indexOf(selectFoodBean))
        // Shakes the cart badge as feedback for the change.
        tv_shopcart_num.startAnimation(StringUtils.shakeAnimation(2))
        updateShopCartNumber()
    }

    /**
     * 更新右侧购物车数量
     */
    fun updateShopCartNumber() {
        // Re-reads every shown dish's count through setFoodInfoAdapter, then shows the total
        // selected number stored in foodBeanDao.
        setFoodInfoAdapter()
        tv_shopcart_num.text = foodBeanDao.getAllSelectFoodNums().toString()
    }

    // Kept in a field so that a table picked from inside an open release dialog comes back into
    // that same dialog.
    var releaseTableDialog: ReleaseTableDialog? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results sent with RESULT_CODE_FOR_TABLE are handled. The table extra may still be
        // null.
        if (resultCode == AppConstants.RESULT_CODE_FOR_TABLE) {
            val table = data?.getParcelableExtra<Table>(AppConstants.TRANS_TABLE_BEAN)

            if (requestCode == AppConstants.REQUEST_CODE_EXCHANGE_NOW_TABLE) {
                //更换桌台
                if (table != null) {
                    // A null pick leaves the dialog's current table unchanged.
                    exchangeTableDialog?.setNowTable(table)
                }
            } else if (requestCode == AppConstants.REQUEST_CODE_EXCHANGE_AIM_TABLE) {
                //更换桌台
                if (table != null) {
                    // Same rule for the target table.
                    exchangeTableDialog?.setAimTable(table)
                }
            } else if (requestCode == AppConstants.REQUEST_CODE_URGE_ORDER_TABLE) {
                //催菜
                isUrgeReturnFood = true//标记催菜
                // The flags are reset even when no table came back, but the order is fetched only
                // for a non-null table.
                selectReturnTableBean = null
                selectUrgeTableBean = table
                table?.let { tableOrderViewModel.getTableOrder(it.tableNo) }
            } else if (requestCode == AppConstants.REQUEST_CODE_PRINT_ORDER) {
                //打印账单
                if (table != null) {
                    // Printing needs both a table and a table number, and nothing is sent without
                    // them.
                    table.tableNo?.let { printOrderViewModel.printOrder(it) }
                }
            } else if (requestCode == AppConstants.REQUEST_CODE_RETURN_ORDER) {
                //退菜单
                isUrgeReturnFood = true//标记退菜
                // This is the return counterpart of the urge branch. The urge table is cleared and
                // the return table set.
                selectUrgeTableBean = null
                selectReturnTableBean = table
                table?.let { tableOrderViewModel.getTableOrder(it.tableNo) }
            } else if (requestCode == AppConstants.REQUEST_CODE_QUERY_ORDER) {
                //查询账单
                isUrgeReturnFood = false
                // A query pick clears both action tables and turns off the urge/return flag before
                // the order is fetched.
                selectUrgeTableBean = null
                selectReturnTableBean = null
                selectQueryTableBean = table
                table?.let { tableOrderViewModel.getTableOrder(it.tableNo) }
            } else if (requestCode == AppConstants.REQUEST_CODE_RELEASE_TABLE) {
                //释放桌台
                // A table picked from inside the open release dialog goes into that same dialog.
                if (releaseTableDialog?.isShowing != true) releaseTableDialog = ReleaseTableDialog(this@OrderFoodActivity)
                // The listeners are assigned to the new dialog or to the one already showing. Its
                // own table picker loops back into this same request code.
                releaseTableDialog?.onSelectTableListener = object :
                        ReleaseTableDialog.OnSelectTableListener {
                    override fun onSelectTable() {
                        var intent = Intent(this@OrderFoodActivity, TableActivity::class.java)
                        intent.putExtra(AppConstants.TRANS_IS_NEED_TABLE_ORDERED, false)
                        intent.putExtra(AppConstants.TRANS_IS_RELEASE_TABLE, true)
                        startActivityForResult(intent, AppConstants.REQUEST_CODE_RELEASE_TABLE)
                    }

                }
                releaseTableDialog?.onClickReleaseTableListener = object :
                        ReleaseTableDialog.OnClickReleaseTableListener {
                    override fun clickReleaseTable(
                            selectTable: Table,
                            userName: String,
                            password: String,
                    ) {
                        LogUtils.d(
                                "releaseTable",
                                "table:" + selectTable.tableName + "--" + userName
                        )
                        releaseTableViewModel.releaseTable(
                                selectTable.tableNo, userName, password
                        )
                    }

                }
                // Shown each time a table comes back. The returned table, when present, then
                // becomes the dialog's selection.
                releaseTableDialog?.show()
                if (table != null) {
                    releaseTableDialog?.updateSelectTable(table)
                }
            }
        }
        // Called for every result, including those handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    // Cancels every dialog that was created while the screen was alive.
    override fun onDestroy() {
        if (foodInfoDialog != null) {
            foodInfoDialog!!.cancel()
        }
        if (searchFoodDialog != null) {
            searchFoodDialog!!.cancel()
        }
        if (exchangeTableDialog != null) {
            exchangeTableDialog!!.cancel()
        }
        if (urgeTableDialog != null) {
            urgeTableDialog!!.cancel()
        }
        if (returnFoodReasonDialog != null) {
            returnFoodReasonDialog!!.cancel()
        }
        if (tableOrderDialog != null) {
            tableOrderDialog!!.cancel()
        }
        if (preOrderResultDialog != null) {
            preOrderResultDialog!!.cancel()
        }
        if (saleOutResultDialog != null) {
            saleOutResultDialog!!.cancel()
        }
        if (releaseTableDialog != null) {
            releaseTableDialog!!.cancel()
        }
        // The popup is dismissed only while it is showing, and its reference is then dropped
        // either way.
        if (null != queryPopupwindow) {
            if (queryPopupwindow!!.isShowing) {
                queryPopupwindow!!.dismiss()
            }
            queryPopupwindow = null
        }

        // The local dish selection is wiped when this screen is left for good, so chosen dishes do
        // not outlive it; a rotation keeps it.
        if (!isChangingConfigurations) foodBeanDao.deleteAllFoodBean()
        // The selection is cleared above before the base class finishes destroying the activity.
        super.onDestroy()
    }

    // Coming back from the cart or another screen refreshes the dish counts and the cart badge.
    override fun onStart() {
        super.onStart()
        updateShopCartNumber()
    }

    // Refreshes again when the activity restarts after being stopped.
    override fun onRestart() {
        super.onRestart()
        updateShopCartNumber()
    }
}
