package com.wl.orderwaiterkotlin.model

import com.bralario.retrofit.BaseDataResultListener
import com.wl.orderwaiterkotlin.bean.NewOrderBean
import com.wl.orderwaiterkotlin.utils.RSAUtils

/**
 * 提交单品的折扣调整
 */
class ConfirmSingleFoodDiscountNewModel(dataResultListener: BaseDataResultListener<NewOrderBean>)
    : BaseModel<NewOrderBean>(dataResultListener){

    /**
     * @param strConsumeDetails   菜品的详情.
     * @param strDishDiscount   菜品的折扣.
     * @param strUserID   用户ID.
     * @param strPassword   密码
     * @param strAccountNo   消费单号
     * @param strMemberCardNo   会员卡卡号
     * @param bNotDiscountFlag   部分不折扣情况
     * @param strAllDiscount   整单的折扣
     */
    fun confirmSingleFoodDiscountNew(strConsumeDetails: String, strDishDiscount: String,
                                     strUserID: String, strPassword: String, strAccountNo: String,
                                     strMemberCardNo: String, bNotDiscountFlag: Boolean, strAllDiscount: String){
        // Of the eight values, only the password goes through RSAUtils before sending.
        // bNotDiscountFlag is sent as the text "true" or "false". Keep the array in the same order
        // as the parameters.
        getServerData(arrayOf(strConsumeDetails, strDishDiscount, strUserID, RSAUtils.getStringToRSAString(strPassword), strAccountNo,
                strMemberCardNo, bNotDiscountFlag.toString(), strAllDiscount), "confirmSingleFoodDiscountNew",
                object : BaseModel.OnSuccessCallback<NewOrderBean>{
                    override fun invoke(model: NewOrderBean){
                        // Success is reported only when verifyResult accepts the response.
                        // Otherwise this callback sets neither queryStatus nor resultData.
                        if (verifyResult(model.IsResult,model.Message)){
                            this@ConfirmSingleFoodDiscountNewModel.dataResultListener.queryStatus = "QUERYSTATUSSUCCESS"
                            this@ConfirmSingleFoodDiscountNewModel.dataResultListener.resultData = model
                        }
                    }
                })

    }
}
