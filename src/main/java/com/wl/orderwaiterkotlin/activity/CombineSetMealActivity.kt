/*
 * Lets the user build one combined set meal and save it as a single order line. onCreate loads the
 * categories through the category view model. Each result refreshes the category list and loads
 * the first category's foods; tapping a category loads that category's foods instead. When foods
 * arrive, the first item becomes combineSetmealFoodBeanItem, which the adapter, the price helpers,
 * the taste dialog and the save logic all read and change. The confirm button's text also marks
 * whether selection is complete. Saving goes ahead only when that text equals the select-finish
 * string; the chosen dishes are then written to JSON inside a DishBasic and inserted through
 * foodBeanDao.
 */
package com.wl.orderwaiterkotlin.activity

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.bralario.util.OnRvItemClickListener
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.adapter.RvCombineSetMealFoodAdapter
import com.wl.orderwaiterkotlin.adapter.RvCombineSetmealCategoryAdapter
import com.wl.orderwaiterkotlin.base.KotlinBaseActivity
import com.wl.orderwaiterkotlin.bean.BeanUtil
import com.wl.orderwaiterkotlin.bean.CombineSetMealCategoryBeanItem
import com.wl.orderwaiterkotlin.bean.CombineSetmealFoodBeanItem
import com.wl.orderwaiterkotlin.bean.DishBasic
import com.wl.orderwaiterkotlin.bean.FixedDishInfo
import com.wl.orderwaiterkotlin.bean.GroupComposeDishInfo
import com.wl.orderwaiterkotlin.bean.TasteDaoBean
import com.wl.orderwaiterkotlin.dao.AppDataBase
import com.wl.orderwaiterkotlin.dao.FoodBeanDao
import com.wl.orderwaiterkotlin.dao.SetupMealBeanDao
import com.wl.orderwaiterkotlin.dao.TasteBeanDao
import com.wl.orderwaiterkotlin.dialog.SelectTasteDialog
import com.wl.orderwaiterkotlin.utils.StringUtils
import com.wl.orderwaiterkotlin.utils.T
import com.wl.orderwaiterkotlin.viewmodel.CombineSetMealCategoryViewModel
import com.wl.orderwaiterkotlin.viewmodel.CombineSetMealFoodViewModel
import kotlinx.android.synthetic.main.activity_combine_set_meal.*

class CombineSetMealActivity : KotlinBaseActivity(), View.OnClickListener {


    // Assigned in onCreate; being lateinit, it must not be read before that.
    lateinit var combineSetMealCategoryViewModel: CombineSetMealCategoryViewModel

    lateinit var combineSetmealFoodViewModel: CombineSetMealFoodViewModel

    var rvCombineSetmealCategoryAdapter: RvCombineSetmealCategoryAdapter? = null


    var rvCombineSetMealFoodAdapter: RvCombineSetMealFoodAdapter? = null
    // The category adapter is built with this same list instance, so it is cleared and refilled in
    // place and notifyDataSetChanged is enough to show new data.
    var combineSetMealCategoryItemBeans: ArrayList<CombineSetMealCategoryBeanItem> = ArrayList()
    // Kept so that onDestroy can cancel a dialog that is still open.
    var selectTasteDialog: SelectTasteDialog? = null

    lateinit var tasteBeanDao: TasteBeanDao

    lateinit var setupMealBeanDao: SetupMealBeanDao
    lateinit var foodBeanDao: FoodBeanDao
    // The set meal being configured, taken from the first element of each non-empty food result.
    // While it is null, the helper methods return 0, or a base price of 0.0.
    var combineSetmealFoodBeanItem: CombineSetmealFoodBeanItem? = null
    // Quantity multiplier for the whole set meal. It is reset to 1 on each food result, and the
    // minus handler keeps it at 1 or more.
    var orderCount: Int = 1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_combine_set_meal)
        tasteBeanDao = AppDataBase.getDatabase(this).tasteBeanDao()
        setupMealBeanDao = AppDataBase.getDatabase(this).setupMealBeanDao()
        foodBeanDao = AppDataBase.getDatabase(this).foodBeanDao()
        rv_category.layoutManager = LinearLayoutManager(this)
        rv_food.layoutManager = LinearLayoutManager(this)
        combineSetMealCategoryViewModel = ViewModelProviders.of(this).get(CombineSetMealCategoryViewModel::class.java)
        combineSetmealFoodViewModel = ViewModelProviders.of(this).get(CombineSetMealFoodViewModel::class.java)
        lifecycle.addObserver(combineSetMealCategoryViewModel)
        lifecycle.addObserver(combineSetmealFoodViewModel)

        combineSetMealCategoryViewModel.baseResultLiveData.observe(this, Observer {
            // Clearing and adding, rather than assigning a new list, keeps the reference the
            // adapter holds valid.
            this.combineSetMealCategoryItemBeans.clear()
            this.combineSetMealCategoryItemBeans.addAll(it)
            if (rvCombineSetmealCategoryAdapter == null) {
                rvCombineSetmealCategoryAdapter = RvCombineSetmealCategoryAdapter(this.combineSetMealCategoryItemBeans)
                rv_category.adapter = rvCombineSetmealCategoryAdapter
            } else {
                rvCombineSetmealCategoryAdapter?.notifyDataSetChanged()
            }

            // The listener is set again on every result. It indexes the shared list, so a click
            // always maps to the current data.
            rvCombineSetmealCategoryAdapter?.onRvItemClickListener = object : OnRvItemClickListener {
                override fun onItemClick(position: Int) {
                    combineSetmealFoodViewModel.getCombineSetMealFood(combineSetMealCategoryItemBeans[position].GroupDishId)
                }

            }
            // The highlight goes back to the first row, matching the automatic load of the first
            // category's foods below; that load is skipped when the list is empty.
            rvCombineSetmealCategoryAdapter?.updateSelectPosition(0)
            if (combineSetMealCategoryItemBeans.isNotEmpty())
                combineSetmealFoodViewModel.getCombineSetMealFood(combineSetMealCategoryItemBeans[0].GroupDishId)

        })

        combineSetMealCategoryViewModel.queryStatusLiveData.observe(this, queryStatusObserver)
        combineSetMealCategoryViewModel.errorMsgLiveData.observe(this, errorMsgObserver)
        combineSetmealFoodViewModel.baseResultLiveData.observe(this, Observer {

            // An empty food result leaves the previous adapter, item and listeners in place.
            if (it.size > 0) {
                combineSetmealFoodBeanItem = it[0]
                // A new adapter is made for each result, so the listeners below are attached to it
                // and not to an older one.
                combineSetmealFoodBeanItem?.let { item ->
                    rvCombineSetMealFoodAdapter = RvCombineSetMealFoodAdapter(item)
                }
                rv_food.adapter = rvCombineSetMealFoodAdapter

                // Computed once per result and captured by the selection listener; the call also
                // resets tv_sure's text.
                val totalNeedFoodNumber = getNeedFoodNumber()
                orderCount = 1
                updateOrderPrice(orderCount)


                rvCombineSetMealFoodAdapter?.onChangeSelectFoodListener = object : RvCombineSetMealFoodAdapter.OnChangeSelectFoodListener {
                    override fun onChangeSelectFood() {
                        val alreadySelectNumber = getAlreadySelectNumber()
                        // Example: the groups need 3 dishes and 1 is selected, so the button shows
                        // 2 plus the not-selected text on the stroke background. At 3 or more it
                        // shows the finish text on the solid background.
                        if (totalNeedFoodNumber > alreadySelectNumber) {
                            tv_sure.text = "${totalNeedFoodNumber - alreadySelectNumber}${StringUtils.getString(R.string.string_nums_not_selected)}"
                            tv_sure.setBackgroundResource(R.drawable.shape_orange_stroke_layer_solid)
                        } else {
                            tv_sure.text = StringUtils.getString(R.string.string_select_finish)
                            tv_sure.setBackgroundResource(R.drawable.shape_orange_solid)
                        }
                        updateOrderPrice(orderCount)

                    }
                }

                tv_minus.setOnClickListener {
                    // Example: at 1, minus shows a toast and the count stays 1; at 3 it becomes 2.
                    // Either way the price is shown again.
                    if (orderCount == 1) {
                        T.showShort(this@CombineSetMealActivity, StringUtils.getString(R.string.string_cant_delete_last_one))

                    } else
                        orderCount--

                    updateOrderPrice(orderCount)
                }
                tv_add.setOnClickListener {
                    orderCount++
                    updateOrderPrice(orderCount)
                }
                rvCombineSetMealFoodAdapter?.onClickTasteListener = object : RvCombineSetMealFoodAdapter.OnClickTasteListener {
                    override fun onClickTaste(fixedDishInfo: FixedDishInfo?, combinefood: GroupComposeDishInfo?) {
                        // A non-null DishRequest on the fixed dish wins. Otherwise the compose
                        // dish's request is used, or an empty string, which leaves the dialog
                        // unfilled.
                        val dishRequest = fixedDishInfo?.DishRequest ?: ("" + (combinefood?.DishRequest ?: ""))
                        showTasteDialog(fixedDishInfo, combinefood, dishRequest, false)
                    }
                }
            }
        })
        combineSetmealFoodViewModel.queryStatusLiveData.observe(this, queryStatusObserver)
        combineSetmealFoodViewModel.errorMsgLiveData.observe(this, errorMsgObserver)
        // Runs after every observer is attached, so the first result is not missed.
        combineSetMealCategoryViewModel.getCombineSetmealCategory()

        iv_close.setOnClickListener(this)
        tv_sure.setOnClickListener(this)
        tv_total_order_taste.setOnClickListener(this)
    }


    // Besides returning the sum of composeNum, this resets tv_sure to the "not selected" text, or
    // to the select-finish text when there is nothing to choose. It returns 0 when there is no
    // item or no composeDishInfo.
    fun getNeedFoodNumber(): Int {
        combineSetmealFoodBeanItem?.let { combineSet ->
            combineSet.ComposeDishInfo?.let {
                var nums = 0
                it.forEach {
                    // Example: groups with ComposeNum 2 and 1 give 3.
                    nums += it.ComposeNum
                }
                tv_sure.text = if (nums > 0) "$nums${StringUtils.getString(R.string.string_nums_not_selected)}" else StringUtils.getString(R.string.string_select_finish)
                return nums
            }
        }
        tv_sure.text = StringUtils.getString(R.string.string_select_finish)
        return 0
    }

    // Adds uploadDishNumber across every option of every compose group. The selection listener
    // compares this total with getNeedFoodNumber. Example: options picked 1 and 2 times give 3.
    fun getAlreadySelectNumber(): Int {
        combineSetmealFoodBeanItem?.let { combineSet ->
            combineSet.ComposeDishInfo?.let {
                var nums = 0
                it.forEach {
                    it.GroupComposeDishInfo.forEach {
                        nums += it.uploadDishNumber
                    }
                }
                return nums
            }
        }
        return 0
    }

    // Starts from GroupDishPrice, or 0.0 when there is no item. It then adds each option's
    // AddPrice once whenever uploadDishNumber is above 0, whatever the count. Example: base 30.00
    // with picked options of AddPrice 2.00 and 0.00 gives 32.00.
    fun getTotalPrice(): Double {
        var price: Double = StringUtils.makeDoubleDecimalTwoFromString(combineSetmealFoodBeanItem?.GroupDishPrice ?: "0.0")
        combineSetmealFoodBeanItem?.let { combineSet ->
            combineSet.ComposeDishInfo?.let { ite ->
                ite.forEach {
                    it.GroupComposeDishInfo.forEach {
                        if (it.uploadDishNumber > 0)
                            price += StringUtils.makeDoubleDecimalTwoFromString(it.AddPrice)
                    }
                }
            }
        }

        return price
    }

    // Example: a unit price of 32.00 with orderCount 3 displays 96.00, formatted by
    // makeDoubleDecimalTwo.
    fun updateOrderPrice(orderCount: Int) {
        tv_number.text = orderCount.toString()
        tv_total_money.text = StringUtils.makeDoubleDecimalTwo(getTotalPrice() * orderCount)
    }

    val TAG="CombineSetMealActivity"

    override fun onClick(v: View?) {
        when {
            v == iv_close -> {
                finish()
            }
            v == tv_sure -> {
                // The check reads the displayed text, so it relies on getNeedFoodNumber and the
                // selection listener keeping tv_sure current. Otherwise the remaining-count text
                // is shown as a toast and nothing is saved.
                if (tv_sure.text.toString() != StringUtils.getString(R.string.string_select_finish)) {
                    T.showShort(this, tv_sure.text.toString())
                    return
                }

                var basicFood: DishBasic =DishBasic()
                // If combineSetmealFoodBeanItem is null, these toString calls on nullable values
                // produce the text "null".
                basicFood.CategoryName = combineSetmealFoodBeanItem?.GroupDishName.toString()
                // Adding the divider and the current time gives each save of the same set meal a
                // different DishID.
                basicFood.DishID = "${combineSetmealFoodBeanItem?.GroupDishId.toString()}${StringUtils.getString(R.string.string_divider)}${System.currentTimeMillis()}"
                basicFood.DishName = combineSetmealFoodBeanItem?.GroupDishName.toString()
                basicFood.DishQuantity = orderCount.toDouble()
                basicFood.DishUnit = combineSetmealFoodBeanItem?.DishUnit.toString()
                basicFood.DishPrice = combineSetmealFoodBeanItem?.GroupDishPrice.toString()
                basicFood.DishRequest = ""
                basicFood.GroupDishFlag = combineSetmealFoodBeanItem?.GroupDishFlag.toString()
                basicFood.CookRoomNo = ""
                basicFood.SpecialFlag = combineSetmealFoodBeanItem?.SpecialFlag.toString()


                basicFood.dishNumberUpload = orderCount.toDouble()
                basicFood.IsComposeDish = true
                // Collects every fixed dish, converted by BeanUtil, and then only the options with
                // a positive uploadDishNumber. Each such option has its DishQuantity overwritten
                // with that count, which changes the shared item.
                var sMeals= mutableListOf<GroupComposeDishInfo>()
                combineSetmealFoodBeanItem?.let { combinFood ->
                    combinFood.FixedDishInfo?.forEach {
                        //将FixedDishInfo转成GroupComposeDishInfo
                        with(BeanUtil.transFixedFoodToSetupMeal(it)) {
                            Log.d(TAG, "onClick: real--${this.CategoryName}--${it.CategoryName}" )
                            sMeals.add(this)
                        }

                    }
                    combinFood.ComposeDishInfo?.forEach {
                        it.GroupComposeDishInfo.forEach {
                            if (it.uploadDishNumber > 0) {
                                //真正的点了这个数量的菜品
                                it.DishQuantity = it.uploadDishNumber
                                sMeals.add(it)
                            }
                        }
                    }
                }
                // The dish list is stored as a JSON string on the record before the insert; the
                // activity then closes.
                basicFood.lstDishInfo = Gson().toJson(sMeals)
                foodBeanDao.insertFoodBean(basicFood)

                T.showShort(this, "保存成功")
                finish()
            }
            // Opens an unfilled dialog in whole-meal mode, but only once a set meal has loaded.
            v == tv_total_order_taste -> {
                combineSetmealFoodBeanItem?.let {
                    showTasteDialog(null, null, "", true)
                }
            }
        }
    }


    // Builds a new dialog on every call from all tastes in tasteBeanDao, replacing the earlier
    // reference. On confirm, whole-meal mode writes the text to every compose option and fixed
    // dish. Otherwise it writes only to the fixed dish, or to the compose dish when no fixed dish
    // is given. The food list is then refreshed and the dialog dismissed.
    fun showTasteDialog(fixedDishInfo: FixedDishInfo?, combinefood: GroupComposeDishInfo?, tasteContent: String, isAllTaste: Boolean) {
        selectTasteDialog = SelectTasteDialog(this, tasteBeanDao.getAllTaste() as ArrayList<TasteDaoBean>)
        selectTasteDialog?.show()
        if (!TextUtils.isEmpty(tasteContent))
            selectTasteDialog?.setEtTasteContent(tasteContent)
        selectTasteDialog?.onClickTasteListener = object : SelectTasteDialog.OnClickTasteListener {
            override fun onClickTaste(tasteContent: String) {
                if (isAllTaste) {
                    combineSetmealFoodBeanItem?.let { it ->
                        it.ComposeDishInfo?.forEach {
                            it.GroupComposeDishInfo.forEach {
                                it.DishRequest = tasteContent
                            }
                        }
                        it.FixedDishInfo?.forEach {
                            it.DishRequest = tasteContent
                        }
                    }
                } else {
                    // The assignment inside let gives Unit, which is not null, so the elvis branch
                    // runs only when fixedDishInfo is null.
                    fixedDishInfo?.let {
                        it.DishRequest = tasteContent
                    } ?: let {
                        combinefood?.let {
                            it.DishRequest = tasteContent
                        }
                    }
                }
                rvCombineSetMealFoodAdapter?.notifyDataSetChanged()
                selectTasteDialog?.dismiss()
            }
        }

    }

    // Cancelling before super.onDestroy keeps a dialog that is still open from outliving the
    // activity.
    override fun onDestroy() {
        selectTasteDialog?.cancel()
        super.onDestroy()
    }
}
