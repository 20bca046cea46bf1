package com.wl.orderwaiterkotlin.model

import com.bralario.retrofit.BaseDataResultListener
import com.wl.orderwaiterkotlin.bean.MemberBean

class GetMemberInfoModel(dataResultListener: BaseDataResultListener<MemberBean>): BaseModel<MemberBean>(dataResultListener){

    fun getMemberInfo(memberNumber : String){
        val params = arrayOf(memberNumber)
        getServerData(params,"getMemberInfo", object : OnSuccessCallback<MemberBean> {
            override fun invoke(memberInfo: MemberBean) {
                // Status and data are set only when verifyResult returns true; on false this
                // callback sets neither and passes the message as received.
                if (verifyResult(memberInfo.isResult, memberInfo.message)){
                    dataResultListener.setQueryStatus("QUERYSTATUSSUCCESS")
                    dataResultListener.setResultData(memberInfo)
                }
            }
        })
    }
}
