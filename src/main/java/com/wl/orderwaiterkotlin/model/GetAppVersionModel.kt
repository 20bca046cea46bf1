/*
 * Asks for the newest app version through getTdlServerData rather than getServerData. It sends the
 * platform first and the member card number second, following the method signature rather than the
 * order in the KDoc.
 */
package com.wl.orderwaiterkotlin.model

import com.bralario.retrofit.BaseDataResultListener
import com.wl.orderwaiterkotlin.bean.SelectVersionBean

/**
 * 获取最新的app版本信息.
 */
class GetAppVersionModel(dataResultListener: BaseDataResultListener<SelectVersionBean>)
    :BaseModel<SelectVersionBean>(dataResultListener){

    /**
     * 获取最新的版本
     * @param strMemberCardNo    会员卡号.
     * @param strPlatform    使用平台.
     */
    fun getAppVersion(strPlatform: String, strMemberCardNo: String){
        getTdlServerData(arrayOf(strPlatform, strMemberCardNo), "getAppVersion", object : BaseModel.OnSuccessCallback<SelectVersionBean>{
            override fun invoke(model: SelectVersionBean){
                // Only a true result is reported. When result is false this callback writes
                // nothing to the listener, so no failure status or message is set here.
                if (model.result){
                    this@GetAppVersionModel.dataResultListener.queryStatus = "QUERYSTATUSSUCCESS"
                    this@GetAppVersionModel.dataResultListener.resultData = model
                }
            }
        })

    }
}
