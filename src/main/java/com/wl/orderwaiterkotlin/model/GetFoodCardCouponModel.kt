/*
 * Checks whether a set-meal coupon can be used for ordering. It sends the org number and ticket
 * number to "getFoodCardCoupon" and publishes the FoodCardBean once verifyResult accepts the
 * response.
 */
package com.wl.orderwaiterkotlin.model

import com.bralario.retrofit.BaseDataResultListener
import com.wl.orderwaiterkotlin.bean.FoodCardBean

/**
 * 查询是否可以使用套餐券用来下单
 */
class GetFoodCardCouponModel(dataResultListener: BaseDataResultListener<FoodCardBean>)
    : BaseModel<FoodCardBean>(dataResultListener){

    /**
     * The org number goes first and the ticket number second. Swapping the arguments would send
     * each value in the other's position.
     */
    fun getFoodCardCoupon(strOrgNo: String,strTicketNo: String){
        getServerData(arrayOf(strOrgNo, strTicketNo), "getFoodCardCoupon", object : BaseModel.OnSuccessCallback<FoodCardBean>{
            override fun invoke(model: FoodCardBean){
                // Status and resultData are set only when verifyResult accepts the response.
                if (verifyResult(model.IsResult,model.Message)){
                    this@GetFoodCardCouponModel.dataResultListener.queryStatus = "QUERYSTATUSSUCCESS"
                    this@GetFoodCardCouponModel.dataResultListener.resultData = model
                }
            }
        })
    }
}
