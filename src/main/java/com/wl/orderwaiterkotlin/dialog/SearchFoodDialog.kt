/*
 * Lets the user search every dish across a nested menu and pick one. The constructor first
 * flattens all dishes into selectedFoods. A TextWatcher on et_search then re-filters on each edit
 * through updateSelectBeans, which refills selectedFoods in place. setTableResultAdapter builds
 * the adapter on the first call and only notifies it afterwards. Tapping a result clears the
 * search text, which through the same watcher restores the full list and hides iv_clear, and then
 * passes the chosen DishBasic to onSelectFoodListener.
 */
package com.wl.orderwaiterkotlin.dialog

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.weldalia.tualisongcan.dialog.CantCancelDialog
import com.bralario.util.DensityUtils
import com.bralario.util.OnRvItemClickListener
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.adapter.RvSearchFoodResultAdapter
import com.wl.orderwaiterkotlin.bean.DishBasic
import com.wl.orderwaiterkotlin.bean.HomeMenuBeanItem

class SearchFoodDialog : CantCancelDialog {
    val TAG = "SearchFoodDialog"
    /**
     * Holds the current filtered results. It is always cleared and refilled rather than
     * reassigned, because the adapter is built once with this same list object and later only told
     * to refresh.
     */
    var selectedFoods: ArrayList<DishBasic> = ArrayList()
    var rvSearchFoodResultAdapter: RvSearchFoodResultAdapter? = null
    var onSelectFoodListener: OnSelectFoodListener? = null

    var homeMenuBeans: ArrayList<HomeMenuBeanItem> = ArrayList();

    constructor(context: Context, homeMenuBeans: ArrayList<HomeMenuBeanItem>) : this(
        context,
        R.style.normal_dialog_theme,
        homeMenuBeans
    ) {

    }

    constructor(
        context: Context,
        themeResId: Int,
        homeMenuBeans: ArrayList<HomeMenuBeanItem>
    ) : super(context, themeResId) {
        setContentView(R.layout.layout_dialog_search_food)
        // Fixed at 600 by 400 dp converted to pixels; skipped if the dialog has no window.
        window?.setLayout(DensityUtils.dp2px(context, 600f), DensityUtils.dp2px(context, 400f))
        val layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_search_food_result).layoutManager = layoutManager
        findViewById<TextView>(R.id.tv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }

        })
        // Must be stored before the first updateSelectBeans call below, which would otherwise walk
        // an empty list.
        this.homeMenuBeans = homeMenuBeans
        updateSelectBeans("")//首先加载全部菜品
        //搜索框变化监听，更新操作
        findViewById<AppCompatEditText>(R.id.et_search).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, including the setText("") from iv_clear and from a result
                // tap. Each edit re-filters the list and toggles the clear icon.
                updateSelectBeans(findViewById<AppCompatEditText>(R.id.et_search).text.toString())
                if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.et_search).text)) {
                    findViewById<ImageView>(R.id.iv_clear).visibility = View.GONE;
                } else {
                    findViewById<ImageView>(R.id.iv_clear).visibility = View.VISIBLE;
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        findViewById<ImageView>(R.id.iv_clear).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                findViewById<AppCompatEditText>(R.id.et_search).setText("")
            }

        })
    }

    /**
     * Walks homeMenuBeans, then each ScDishInfo, into flat DishBasic entries, keeping all of them
     * for empty input and only matches otherwise. Result order follows the menu order.
     */
    fun updateSelectBeans(searchContent: String) {
        selectedFoods.clear();
        if (TextUtils.isEmpty(searchContent)) {
            for (dishes in homeMenuBeans) {
                for (scdis in dishes.ScDishInfo) {
                    selectedFoods.addAll(scdis.DishBasicList)
                }
            }
        } else {
            for (dishes in homeMenuBeans) {
                for (scdis in dishes.ScDishInfo) {
                    //编号、名称或助记符（不区分大小写）中包含查询的关键字，则加入结果
                    var selectedFoodsToAdd = ArrayList<DishBasic>()
                    for (value in scdis.DishBasicList) {
                        // Only the DishZJF comparison upper-cases both sides, while DishID and
                        // DishName use plain contains. So searching "ab" finds a DishZJF of "XABY"
                        // but not a DishName of "AB".
                        if (value.DishID.contains(searchContent) || value.DishName.contains(
                                searchContent
                            ) || value.DishZJF.toUpperCase()
                                .contains(searchContent.toUpperCase())
                        ) {
                            selectedFoodsToAdd.add(value)
                        }
                    }
                    selectedFoods.addAll(selectedFoodsToAdd)
                }
            }
        }
        setTableResultAdapter()
    }

    fun setTableResultAdapter() {
        // The first call creates the adapter and attaches it to the RecyclerView. Every later call
        // just refreshes it.
        if (rvSearchFoodResultAdapter == null) {
            rvSearchFoodResultAdapter =
                RvSearchFoodResultAdapter(selectedFoods)
            findViewById<RecyclerView>(R.id.rv_search_food_result).adapter =
                rvSearchFoodResultAdapter
        } else {
            rvSearchFoodResultAdapter!!.notifyDataSetChanged();

        }
        if (rvSearchFoodResultAdapter != null) {
            // The listener is reassigned on every call with the same behaviour. It reads
            // selectedFoods at tap time, so the position matches the list currently shown.
            rvSearchFoodResultAdapter!!.onRvItemClickListener = object : OnRvItemClickListener {
                override fun onItemClick(position: Int) {
                    // Taken before the text is cleared, which refills selectedFoods with every dish.
                    val selectFoodBean = selectedFoods.get(position)
                    findViewById<AppCompatEditText>(R.id.et_search).setText("")
                    // Without a listener, a tap still clears the search but selects nothing.
                    if (onSelectFoodListener != null)
                        onSelectFoodListener!!.selectFoodBean(selectFoodBean)
                }
            }
        }
    }


    interface OnSelectFoodListener {
        fun selectFoodBean(selectFoodBean: DishBasic)
    }
}
