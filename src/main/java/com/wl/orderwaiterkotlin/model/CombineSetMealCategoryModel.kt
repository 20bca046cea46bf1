/*
 * Fetches the top-level combo set-meal categories. The request takes no real arguments, so
 * AppConstants.NO_PARAMS is the only array element sent with "getCombineSetmealCategory".
 */
package com.wl.orderwaiterkotlin.model

import com.bralario.retrofit.BaseDataResultListener
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.CombineSetMealCategoryBean
import com.wl.orderwaiterkotlin.utils.AppConstants
import com.wl.orderwaiterkotlin.utils.StringUtils

/**
 * 获取组合套餐分类的Model
 */
class CombineSetMealCategoryModel (dataResultListener: BaseDataResultListener<CombineSetMealCategoryBean>)
    :BaseModel<CombineSetMealCategoryBean>(dataResultListener) {

    /**
     * 获取组合套餐的主要分类
     */
    fun getCombineSetmealCategory():Unit{

        getServerData(arrayOf(AppConstants.NO_PARAMS), "getCombineSetmealCategory", object :BaseModel.OnSuccessCallback<CombineSetMealCategoryBean>{
            override fun invoke(something: CombineSetMealCategoryBean){
                // An empty list counts as a failure rather than an empty success. With size 0 the
                // status becomes QUERYSTATUSFAILED and errorMsg gets the localized category error
                // text, so resultData is set only when at least one category comes back.
                if (something.size > 0){
                    dataResultListener.queryStatus = "QUERYSTATUSSUCCESS"
                    dataResultListener.resultData = something
                }else{
                    dataResultListener.queryStatus = "QUERYSTATUSFAILED"
                    dataResultListener.errorMsg = StringUtils.getString(R.string.string_combine_setmeal_category_error)
                }

            }
        })

    }
}
