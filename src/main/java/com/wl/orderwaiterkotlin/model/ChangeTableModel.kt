/*
 * Asks the server to move a whole order from one table to another. changeTable sends the current
 * table id, target table id, user name and password as the "changeTable" request, and its callback
 * writes the outcome onto the shared dataResultListener.
 */
package com.wl.orderwaiterkotlin.model

import com.bralario.retrofit.BaseDataResultListener
import com.wl.orderwaiterkotlin.bean.ChangeTableResultBean

/**
 * 整单转台的Model
 */
class ChangeTableModel(dataResultListener: BaseDataResultListener<ChangeTableResultBean>)
    : BaseModel<ChangeTableResultBean>(dataResultListener) {

    fun changeTable(nowTableId: String, aimTableId: String, userName: String, password: String) {
        getServerData(arrayOf(nowTableId, aimTableId, userName, password),
                "changeTable", object : BaseModel.OnSuccessCallback<ChangeTableResultBean> {
            override fun invoke(model: ChangeTableResultBean) {
                // Result picks the branch. True stores the bean as resultData. False stores the
                // server's ErrorInfo as errorMsg and leaves resultData as it was.
                if (model.Result) {
                    this@ChangeTableModel.dataResultListener.queryStatus = "QUERYSTATUSSUCCESS"
                    this@ChangeTableModel.dataResultListener.resultData = model
                } else {
                    this@ChangeTableModel.dataResultListener.queryStatus = "QUERYSTATUSFAILED"
                    this@ChangeTableModel.dataResultListener.errorMsg = model.ErrorInfo
                }
            }
        })
    }

}
