/*
 * Asks the call getTableOrder for one table's order, using only the table number. The
 * TableOrderBean's Result flag picks success, which stores the bean, or failure, which reports a
 * message.
 */
package com.wl.orderwaiterkotlin.model

import com.bralario.retrofit.BaseDataResultListener
import com.wl.orderwaiterkotlin.bean.TableOrderBean

class TableOrderModel(dataResultListener: BaseDataResultListener<TableOrderBean>) : BaseModel<TableOrderBean>(dataResultListener) {
     fun getTableOrder(strTableNo:String){
         getServerData(arrayOf(strTableNo), "getTableOrder",object :BaseModel.OnSuccessCallback<TableOrderBean>{
             override fun invoke(result: TableOrderBean) {
                 if (result.Result) {
                     dataResultListener.setQueryStatus("QUERYSTATUSSUCCESS")
                     dataResultListener.resultData = result
                 } else {
                     dataResultListener.setQueryStatus("QUERYSTATUSFAILED")
                     // The failure text comes from StrInfo; TableOrderBean is not read for an
                     // ErrorInfo field here.
                     dataResultListener.setErrorMsg(result.StrInfo)
                 }
             }
         })
    }

}
