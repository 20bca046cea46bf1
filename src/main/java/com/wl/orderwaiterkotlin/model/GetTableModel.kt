/*
 * Loads tables from the server method getTables, which takes no caller arguments. It reports
 * success with the TableInfoBean when its size is above zero; otherwise it reports failure with a
 * table-error string from resources.
 */
package com.wl.orderwaiterkotlin.model

import com.bralario.retrofit.BaseDataResultListener
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.TableInfoBean
import com.wl.orderwaiterkotlin.utils.AppConstants
import com.wl.orderwaiterkotlin.utils.StringUtils

class GetTableModel(dataResultListener: BaseDataResultListener<TableInfoBean>): BaseModel<TableInfoBean>(dataResultListener){

    fun getTables(){
        // Even with no arguments, getServerData gets a one-element array holding
        // AppConstants.NO_PARAMS.
        val params = arrayOf(AppConstants.NO_PARAMS)
        getServerData(params,"getTables", object : OnSuccessCallback<TableInfoBean> {
            override fun invoke(tableInfoBean: TableInfoBean) {
                // The check is on size, not verifyResult, so an empty reply (size 0) takes the
                // failed branch.
                if (tableInfoBean.size>0){
                    dataResultListener.setQueryStatus("QUERYSTATUSSUCCESS")
                    dataResultListener.setResultData(tableInfoBean)
                }else{
                    dataResultListener.setQueryStatus("QUERYSTATUSFAILED")
                    dataResultListener.errorMsg = StringUtils.getString(R.string.string_gettable_error)
                }
            }
        })
    }
}
