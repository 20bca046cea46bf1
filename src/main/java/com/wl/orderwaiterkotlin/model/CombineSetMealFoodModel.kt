/*
 * Loads the set meals inside one combo category. groupDishID is sent as the only argument of the
 * "getCombineSetMealFood" request.
 */
package com.wl.orderwaiterkotlin.model

import com.bralario.retrofit.BaseDataResultListener
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.CombineSetmealFoodBean
import com.wl.orderwaiterkotlin.utils.StringUtils

/**
 * 获取组合套餐分类中的具体套餐
 */
class CombineSetMealFoodModel (dataResultListener: BaseDataResultListener<CombineSetmealFoodBean>)
    : BaseModel<CombineSetmealFoodBean>(dataResultListener) {

    /**
     * @param groupDishID   组合套餐分类ID.
     */
    fun getCombineSetMealFood(groupDishID : String):Unit{
        getServerData(arrayOf(groupDishID), "getCombineSetMealFood",object : BaseModel.OnSuccessCallback<CombineSetmealFoodBean>{
            override fun invoke(something: CombineSetmealFoodBean){
                // As with the category list, size 0 counts as failure and reports the generic
                // R.string.string_normal_error text. For example, a category with 3 meals yields
                // QUERYSTATUSSUCCESS with all 3 in resultData.
                if (something.size > 0){
                    dataResultListener.queryStatus = "QUERYSTATUSSUCCESS"
                    dataResultListener.resultData = something
                }else{
                    dataResultListener.queryStatus = "QUERYSTATUSFAILED"
                    dataResultListener.errorMsg = StringUtils.getString(R.string.string_normal_error)
                }

            }
        })

    }

}
