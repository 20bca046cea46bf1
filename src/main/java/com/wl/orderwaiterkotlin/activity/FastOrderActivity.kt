/*
 * Lets the user type a dish code on an on-screen keypad and add the matching dish to the cart.
 * onCreate asks HomeMenuViewModel for the home menu and collects each result into homeMenuBeans.
 * Digit and delete taps edit the code shown in tv_number. The confirm button searches the
 * collected menu for a DishBasic whose DishID equals that code and hands it to ChangeFoodUtil with
 * foodBeanDao. The cart count is then read back from foodBeanDao, and it is also refreshed
 * whenever the activity starts again.
 */
package com.wl.orderwaiterkotlin.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.base.KotlinBaseActivity
import com.wl.orderwaiterkotlin.bean.DishBasic
import com.wl.orderwaiterkotlin.bean.HomeMenuBean
import com.wl.orderwaiterkotlin.bean.HomeMenuBeanItem
import com.wl.orderwaiterkotlin.dao.AppDataBase
import com.wl.orderwaiterkotlin.dao.FoodBeanDao
import com.wl.orderwaiterkotlin.utils.ChangeFoodUtil
import com.wl.orderwaiterkotlin.utils.StringUtils
import com.wl.orderwaiterkotlin.utils.T
import com.wl.orderwaiterkotlin.viewmodel.HomeMenuViewModel

/**
 * 快速点餐页面，按菜码加菜
 */
class FastOrderActivity : KotlinBaseActivity(), View.OnClickListener {
    lateinit var homeMenuViewModel: HomeMenuViewModel
    lateinit var foodBeanDao: FoodBeanDao
    /**
     * Starts empty and each menu result is appended to it, so confirming before the menu query
     * returns always reports that no dish has the code.
     */
    var homeMenuBeans: ArrayList<HomeMenuBeanItem> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fast_order)

        //数据库初始化
        foodBeanDao = AppDataBase.getDatabase(this).foodBeanDao()
        homeMenuViewModel = ViewModelProviders.of(this).get(HomeMenuViewModel::class.java)
        // Registers the view model for this activity's lifecycle events.
        lifecycle.addObserver(homeMenuViewModel)
        //监听菜单接口数据返回
        homeMenuViewModel.baseResultLiveData.observe(this, Observer<HomeMenuBean> {
            homeMenuBeans.addAll(it)
        })
        homeMenuViewModel.errorMsgLiveData.observe(this, errorMsgObserver)
        homeMenuViewModel.queryStatusLiveData.observe(this, queryStatusObserver)
        // The observers are attached before the query starts, so the result, error and status
        // updates reach this screen.
        homeMenuViewModel.getHomeMenu()
        //初始化按钮点击事件
        findViewById<TextView>(R.id.tv_one).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_two).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_three).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_four).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_five).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_six).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_seven).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_eight).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_nine).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_zero).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_delete).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_sure).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_shopcart).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // Buttons are matched by identity, and the tapped button's own label is appended to the
        // code. For example, tapping 1 and then 2 gives "12".
        if (view === findViewById<View>(R.id.tv_one)
            || view === findViewById<View>(R.id.tv_two)
            || view === findViewById<View>(R.id.tv_three)
            || view === findViewById<View>(R.id.tv_four)
            || view === findViewById<View>(R.id.tv_five)
            || view === findViewById<View>(R.id.tv_six)
            || view === findViewById<View>(R.id.tv_seven)
            || view === findViewById<View>(R.id.tv_eight)
            || view === findViewById<View>(R.id.tv_nine)
            || view === findViewById<View>(R.id.tv_zero)
        ) {
            findViewById<TextView>(R.id.tv_number).text =
                findViewById<TextView>(R.id.tv_number).text.toString() + (view as TextView).text.toString()
        } else if (view === findViewById<View>(R.id.iv_delete)) {
            // An empty code is left as it is, because substring(0, -1) would throw.
            if (findViewById<TextView>(R.id.tv_number).text.toString().isEmpty()) {
                return
            }
            // Drops the last character, so "123" becomes "12".
            findViewById<TextView>(R.id.tv_number).text = findViewById<TextView>(R.id.tv_number).text.toString().substring(
                0,
                findViewById<TextView>(R.id.tv_number).text.toString().length - 1
            )
        } else if (view === findViewById<View>(R.id.tv_sure)) {
            //确定添加
            if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_number).text.toString())) {
                T.showShort(this, StringUtils.getString(R.string.string_input_food_code))
            } else {
                //如果输入了菜码，查询对应的DishInfoBean
                var dishInfoBean: DishBasic? = null
                // The search has no break, so when several dishes share the DishID, the last one
                // found wins. The match is exact string equality, so "012" does not find a dish
                // whose DishID is "12".
                if (homeMenuBeans.size > 0) {
                    for (item in homeMenuBeans) {
                        for (dish in item.ScDishInfo) {
                            for (basic in dish.DishBasicList) {
                                if (findViewById<TextView>(R.id.tv_number).text.toString() == basic.DishID
                                ) {
                                    dishInfoBean = basic
                                }
                            }
                        }
                    }
                }
                if (dishInfoBean == null) {
                    T.showShort(this, StringUtils.getString(R.string.string_no_code_food))
                } else {
                    // The code is cleared only after a dish is found. On a failed lookup it stays
                    // on screen for editing.
                    findViewById<TextView>(R.id.tv_number).text = ""
                    //设置DishInfoBean的数量
                    //更新菜品的数量到数据库
                    dishInfoBean?.let { ChangeFoodUtil.changeFoodNumber(foodBeanDao, it, true, false) }
                    updateShopCartNumber()
                }
            }
        } else if (view === findViewById<View>(R.id.iv_back)) {
            finish()
        } else if (view === findViewById<View>(R.id.ll_shopcart)) {
            skipActivity(ShopCartActivity::class.java)
        }
    }

    /**
     * 刷新快速点餐的添加菜品数
     */
    fun updateShopCartNumber() {
        // Shows the total selected-food count from foodBeanDao. Appending "" turns the number into
        // text.
        findViewById<TextView>(R.id.tv_shopcart_num).text =
            foodBeanDao.getAllSelectFoodNums().toString() + ""
    }

    /**
     * Refreshes the badge each time the screen becomes visible, which picks up changes made in
     * ShopCartActivity.
     */
    override fun onStart() {
        super.onStart()
        updateShopCartNumber()
    }

    /**
     * On Android, onStart follows onRestart, so coming back to this screen refreshes the badge
     * twice.
     */
    override fun onRestart() {
        super.onRestart()
        updateShopCartNumber()
    }
}
