/*
 * Sends the dish info string as the only argument of the server call getSaleoutFoods and reports
 * the outcome on the shared listener. A non-empty SaleoutBean counts as success and is stored; an
 * empty one counts as failure and gets a localized error text.
 */
package com.wl.orderwaiterkotlin.model

import com.bralario.retrofit.BaseDataResultListener
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.SaleoutBean
import com.wl.orderwaiterkotlin.utils.StringUtils

class SaleoutModel(dataResultListener: BaseDataResultListener<SaleoutBean>) : BaseModel<SaleoutBean>(dataResultListener) {
     fun getSaleoutFoods(strDishInfo:String){
         getServerData(arrayOf(strDishInfo), "getSaleoutFoods",object :BaseModel.OnSuccessCallback<SaleoutBean>{
             override fun invoke(result: SaleoutBean) {
                 // Success depends only on the size, not on any result flag: a size of 3 stores
                 // the bean, while a size of 0 reports failure even though the call itself
                 // returned a bean.
                 if (result.size>0){
                     dataResultListener.setQueryStatus("QUERYSTATUSSUCCESS")
                     dataResultListener.resultData = result
                 }else{
                     dataResultListener.setQueryStatus("QUERYSTATUSFAILED")
                     dataResultListener.setErrorMsg(StringUtils.getString(R.string.string_get_sale_out_error))
                 }
             }
         })
    }

}
