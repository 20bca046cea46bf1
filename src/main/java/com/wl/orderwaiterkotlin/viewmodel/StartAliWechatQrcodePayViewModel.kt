/*
 * Sends a QR-code payment request through a StartAliWechatQrcodePayModel that init builds with
 * this view model and registers via setBaseModel.
 */
package com.wl.orderwaiterkotlin.viewmodel

import com.wl.orderwaiterkotlin.bean.ResultBean
import com.wl.orderwaiterkotlin.model.StartAliWechatQrcodePayModel
import com.wl.orderwaiterkotlin.utils.LogUtils

class StartAliWechatQrcodePayViewModel : BaseViewModel<ResultBean>() {
    var startAliWechatQrcodePayModel: StartAliWechatQrcodePayModel
    init {
        startAliWechatQrcodePayModel = StartAliWechatQrcodePayModel(this)
        setBaseModel(startAliWechatQrcodePayModel)
    }

    fun startAliWechatQrcodePay(PayNum : String,FromPay : String,VerificationCode : String,TableNo : String,UserInfo : String,Moeny : String)
    {
        // Only PayNum is logged, wrapped as "aliwechat--" plus the number plus "--"; the other
        // five arguments stay out of the log.
        LogUtils.d("aliwechat--"+PayNum+"--")
        startAliWechatQrcodePayModel.startAliWechatQrcodePay(PayNum,FromPay,VerificationCode,TableNo,UserInfo,Moeny)
    }
}
