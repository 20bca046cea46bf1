/*
 * Looks up preorders for a phone number through the server method queryPreorder. It passes the
 * PreOrderBean as success when its size is above zero, and otherwise sets a failed status and a
 * no-preorder message.
 */
package com.wl.orderwaiterkotlin.model

import com.bralario.retrofit.BaseDataResultListener
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.PreOrderBean
import com.wl.orderwaiterkotlin.utils.StringUtils

class QueryPreorderModel (dataResultListener: BaseDataResultListener<PreOrderBean>): BaseModel<PreOrderBean>(dataResultListener){

    fun queryPreorder(phoneNumber : String){
        val params = arrayOf(phoneNumber)
        getServerData(params,"queryPreorder", object : OnSuccessCallback<PreOrderBean> {
            override fun invoke(preOrderBean: PreOrderBean) {
                // For example, a phone number with no preorders gives size 0, so the failed branch
                // runs and setResultData is never called.
                if (preOrderBean.size>0){
                    dataResultListener.setQueryStatus("QUERYSTATUSSUCCESS")
                    dataResultListener.setResultData(preOrderBean)
                }else{
                    dataResultListener.setQueryStatus("QUERYSTATUSFAILED")
                    dataResultListener.errorMsg = StringUtils.getString(R.string.string_no_preorder_item)
                }
            }
        })
    }
}
