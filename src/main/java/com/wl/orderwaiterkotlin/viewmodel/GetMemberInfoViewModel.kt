/*
 * Forwards a member lookup by member number to GetMemberInfoModel. The model is given this view
 * model when built and is shared with the base class through baseModel.
 */
package com.wl.orderwaiterkotlin.viewmodel

import com.wl.orderwaiterkotlin.bean.MemberBean
import com.wl.orderwaiterkotlin.model.GetMemberInfoModel

class GetMemberInfoViewModel: BaseViewModel<MemberBean>() {
    var getMemberInfoModel: GetMemberInfoModel = GetMemberInfoModel(this)

    init {
        baseModel = getMemberInfoModel
    }

    fun getMemberInfo(memberNumber: String) {
        getMemberInfoModel.getMemberInfo(memberNumber)
    }
}
