/*
 * Requests CombineSetMealCategoryBean data through its model; the field is initialised before init
 * runs, so baseModel gets the live model.
 */
package com.wl.orderwaiterkotlin.viewmodel

import com.wl.orderwaiterkotlin.bean.CombineSetMealCategoryBean
import com.wl.orderwaiterkotlin.model.CombineSetMealCategoryModel

class CombineSetMealCategoryViewModel : BaseViewModel<CombineSetMealCategoryBean>() {
    var combineSetMealCategoryModel: CombineSetMealCategoryModel = CombineSetMealCategoryModel(this)

    init {
        baseModel = combineSetMealCategoryModel
    }

    fun getCombineSetmealCategory() {
        combineSetMealCategoryModel.getCombineSetmealCategory()
    }
}
