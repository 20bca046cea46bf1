/*
 * Uploads payment details, typed by PayResultBean, by forwarding five Strings unchanged to an
 * UploadPayDetailModel that init builds with this view model and registers via setBaseModel.
 */
package com.wl.orderwaiterkotlin.viewmodel

import com.wl.orderwaiterkotlin.bean.PayResultBean
import com.wl.orderwaiterkotlin.model.UploadPayDetailModel

class UploadPayDetailViewModel : BaseViewModel<PayResultBean>(){
    var  uploadPayDetailModel: UploadPayDetailModel

    init{
        uploadPayDetailModel = UploadPayDetailModel(this)
        setBaseModel(uploadPayDetailModel)
    }

    fun uploadPayDetail(
                        tableNo : String,
                        payMethod:String,
                        strPrintPayBill : String,
                        strUser : String,
                        strPassword:String)
    {
        // Table number comes first and credentials last; all five are Strings, so a swapped call
        // site still compiles.
        uploadPayDetailModel.uploadPayDetail(
                tableNo,
                payMethod,
                strPrintPayBill,
                strUser,
                strPassword)

    }
}
