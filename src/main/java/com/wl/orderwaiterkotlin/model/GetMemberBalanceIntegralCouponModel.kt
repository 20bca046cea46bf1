/*
 * Sends a member card number and shop number to the server method getMemberBalanceIntegralCoupon
 * through getServerData, and when verifyResult accepts the reply, sets the listener's status to
 * success and hands it the MemberInfoCouponBean.
 */
package com.wl.orderwaiterkotlin.model

import android.text.TextUtils
import com.bralario.retrofit.BaseDataResultListener
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.MemberInfoCouponBean
import com.wl.orderwaiterkotlin.utils.StringUtils

class GetMemberBalanceIntegralCouponModel(dataResultListener: BaseDataResultListener<MemberInfoCouponBean>): BaseModel<MemberInfoCouponBean>(dataResultListener){

    fun getMemberBalanceIntegralCoupon(strMemberCardNo: String,shopNo : String){
        // The card number fills the first slot and the shop number the second, and getServerData
        // receives them in this order.
        val params = arrayOf(strMemberCardNo,shopNo)
        getServerData(params,"getMemberBalanceIntegralCoupon", object : OnSuccessCallback<MemberInfoCouponBean> {
            override fun invoke(memberInfoCouponBean: MemberInfoCouponBean) {
                // A null or empty server message is swapped for the generic network error string
                // before verifyResult sees it.
                if (verifyResult(memberInfoCouponBean.IsResult,if (TextUtils.isEmpty(memberInfoCouponBean.Message)) StringUtils.getString(R.string.string_normal_net_error) else memberInfoCouponBean.Message)){
                    // If verifyResult returns false, this callback sets neither the status nor the
                    // bean.
                    dataResultListener.setQueryStatus("QUERYSTATUSSUCCESS")
                    dataResultListener.setResultData(memberInfoCouponBean)
                }
            }
        })
    }
}
