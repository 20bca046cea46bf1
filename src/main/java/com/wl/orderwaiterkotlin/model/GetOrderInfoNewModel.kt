/*
 * Asks the server method getOrderInfoNew for a table's order. When verifyResult accepts the
 * IsResult flag and Message, it passes the NewOrderBean to the listener with a success status.
 */
package com.wl.orderwaiterkotlin.model

import com.bralario.retrofit.BaseDataResultListener
import com.wl.orderwaiterkotlin.bean.NewOrderBean

class GetOrderInfoNewModel(dataResultListener: BaseDataResultListener<NewOrderBean>): BaseModel<NewOrderBean>(dataResultListener){

    fun getOrderInfoNew(strTableNo: String, strMemberCardNo: String, bNotDiscountFlag: String, strUserName: String, strConsumeDetails: String){
        // Five strings are sent in this fixed order, and bNotDiscountFlag travels as a String like
        // the others.
        val params = arrayOf(strTableNo, strMemberCardNo, bNotDiscountFlag, strUserName, strConsumeDetails)
        getServerData(params,"getOrderInfoNew", object : OnSuccessCallback<NewOrderBean> {
            override fun invoke(orderBean: NewOrderBean) {
                if (verifyResult(orderBean.IsResult, orderBean.Message)){
                    dataResultListener.setQueryStatus("QUERYSTATUSSUCCESS")
                    dataResultListener.setResultData(orderBean)
                }
            }
        })
    }
}
