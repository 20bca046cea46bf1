/*
 * Asks whether a dish may be discounted by sending the operation type and dish name to
 * "getFoodDiscountAble". Unlike the verifyResult-based models, the callback branches on IsResult
 * itself. It reports either success with the bean or QUERYSTATUSFAILED with a message.
 */
package com.wl.orderwaiterkotlin.model

import android.text.TextUtils
import com.bralario.retrofit.BaseDataResultListener
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.CanFoodDiscountBean
import com.wl.orderwaiterkotlin.utils.StringUtils

/**
 * 获取菜品是否可以打折
 */
class GetFoodDiscountAbleModel(dataResultListener: BaseDataResultListener<CanFoodDiscountBean>)
    : BaseModel<CanFoodDiscountBean>(dataResultListener){

    /**
     * @param strOperateType   操作类型，为2的时候需要判断套餐类菜品如果其中有一个子菜品不能打折提示错误.
     * @param strDishName   菜品名字.
     */
    fun getFoodDiscountAble(strOperateType: String, strDishName: String){
        getServerData(arrayOf(strOperateType, strDishName), "getFoodDiscountAble",
                object :BaseModel.OnSuccessCallback<CanFoodDiscountBean>{
                    override fun invoke(model: CanFoodDiscountBean) {
                        if (model.IsResult) {
                            dataResultListener.resultData = model
                            dataResultListener.queryStatus = "QUERYSTATUSSUCCESS"
                        } else {
                            dataResultListener.queryStatus = "QUERYSTATUSFAILED"
                            // TextUtils.isEmpty is true for both null and "". In either case a
                            // rejection reports the R.string.string_normal_net_error text instead
                            // of a blank message.
                            dataResultListener.errorMsg = if (TextUtils.isEmpty(model.Message)) StringUtils.getString(R.string.string_normal_net_error) else model.Message
                        }
                    }

                })
    }

}
