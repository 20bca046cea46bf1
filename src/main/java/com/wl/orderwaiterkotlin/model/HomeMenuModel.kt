/*
 * Loads the home menu from the server method getHomeMenu with no caller arguments. It delivers the
 * HomeMenuBean with a success status when its size is above zero, and otherwise sets a failed
 * status and the generic error string.
 */
package com.wl.orderwaiterkotlin.model

import com.bralario.retrofit.BaseDataResultListener
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.HomeMenuBean
import com.wl.orderwaiterkotlin.utils.AppConstants
import com.wl.orderwaiterkotlin.utils.StringUtils

class HomeMenuModel(dataResultListener: BaseDataResultListener<HomeMenuBean>): BaseModel<HomeMenuBean>(dataResultListener){

    fun getHomeMenu(){
        val params = arrayOf(AppConstants.NO_PARAMS)
        getServerData(params,"getHomeMenu", object : OnSuccessCallback<HomeMenuBean> {
            override fun invoke(homeMenuBean: HomeMenuBean) {
                // A reply of size 0 never reaches setResultData.
                if (homeMenuBean.size>0){
                    dataResultListener.setQueryStatus("QUERYSTATUSSUCCESS")
                    dataResultListener.setResultData(homeMenuBean)
                }else{
                    dataResultListener.setQueryStatus("QUERYSTATUSFAILED")
                    // Unlike GetTableModel, the failure text here is the generic
                    // string_normal_error.
                    dataResultListener.errorMsg = StringUtils.getString(R.string.string_normal_error)
                }
            }
        })
    }
}
