/*
 * Fetches the download information used to decide whether an update is needed. The
 * "getDownloadInfo" request carries only AppConstants.NO_PARAMS.
 */
package com.wl.orderwaiterkotlin.model

import com.bralario.retrofit.BaseDataResultListener
import com.wl.orderwaiterkotlin.bean.DownLoadInfoBean
import com.wl.orderwaiterkotlin.utils.AppConstants

/**
 * 判断是否需要更新.
 */
class GetDownloadInfoModel(dataResultListener: BaseDataResultListener<DownLoadInfoBean>)
    : BaseModel<DownLoadInfoBean>(dataResultListener) {

    fun getDownloadInfo(){

        getServerData(arrayOf(AppConstants.NO_PARAMS), "getDownloadInfo", object : BaseModel.OnSuccessCallback<DownLoadInfoBean>{
            override fun invoke(model: DownLoadInfoBean){
                // No field of the response is inspected. Any bean handed to this callback is
                // reported as QUERYSTATUSSUCCESS, so callers must judge its content themselves.
                this@GetDownloadInfoModel.dataResultListener.queryStatus = "QUERYSTATUSSUCCESS"
                this@GetDownloadInfoModel.dataResultListener.resultData = model
            }
        })
    }
}
