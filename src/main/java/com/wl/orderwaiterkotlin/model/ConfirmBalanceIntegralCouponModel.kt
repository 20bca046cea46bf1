package com.wl.orderwaiterkotlin.model

import com.bralario.retrofit.BaseDataResultListener
import com.wl.orderwaiterkotlin.bean.MemberBalanceConfirmResultBean

/**
 * 验证输入的余额，积分，优惠券是否符合规则
 */
class ConfirmBalanceIntegralCouponModel(dataResultListener: BaseDataResultListener<MemberBalanceConfirmResultBean>)
    : BaseModel<MemberBalanceConfirmResultBean>(dataResultListener) {

    /**
     * @param strNotEndPrice   未结账的单子金额合计.
     * @param strBalancePay   余额的用量.
     * @param integralPay   积分的用量.
     * @param strCouponObj   优惠券的编号.
     */
    fun confirmBalanceIntegralCoupon(strNotEndPrice: String, strBalancePay: String,
                                     integralPay: String, strCouponObj: String) {
        // The four values travel as strings in this order: unpaid total, balance used, points
        // used, coupon number.
        getServerData(arrayOf(strNotEndPrice, strBalancePay, integralPay, strCouponObj), "confirmBalanceIntegralCoupon",
                object : BaseModel.OnSuccessCallback<MemberBalanceConfirmResultBean> {
                    override fun invoke(model: MemberBalanceConfirmResultBean) {
                        // Success is set only when verifyResult accepts isResult and message. On
                        // rejection this callback sets neither queryStatus nor resultData.
                        if (verifyResult(model.IsResult,model.Message)){
                            this@ConfirmBalanceIntegralCouponModel.dataResultListener.queryStatus = "QUERYSTATUSSUCCESS"
                            this@ConfirmBalanceIntegralCouponModel.dataResultListener.resultData = model
                        }
                    }
                })
    }
}
