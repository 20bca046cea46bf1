package com.wl.orderwaiterkotlin.bean

/**
 * 第三方支付方式bean
 */
class OtherPayTypeBean : ArrayList<OtherPayTypeBeanItem>()
