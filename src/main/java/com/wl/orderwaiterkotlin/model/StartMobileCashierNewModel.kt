/*
 * Builds the thirteen-value argument array for the call startMobileCashierNew. Before the array is
 * built, the password and the member card number go through RSAUtils and the two flags become
 * strings. The callback passes the returned ResultBean to the listener only after verifyResult
 * accepts it.
 */
package com.wl.orderwaiterkotlin.model

import com.bralario.retrofit.BaseDataResultListener
import com.wl.orderwaiterkotlin.bean.ResultBean
import com.wl.orderwaiterkotlin.utils.RSAUtils

class StartMobileCashierNewModel(dataResultListener: BaseDataResultListener<ResultBean>) :
    BaseModel<ResultBean>(dataResultListener) {
    fun startMobileCashierNew(
        strUser: String,
        strPassword: String,
        tableNo: String,
        payMethod: String,
        strPrintPayBill: String,
        strMemberCardNo: String,
        bNotDiscountFlag: Boolean,
        bNotIntegralFlag: Boolean,
        strAllDiscount: String,
        strAllDisCountReason: String,
        consumeDetails: String,
        strMskObj: String,
        strMemberCzCouponObj: String
    ) {
        // Array slots follow the parameter order one to one: slot 2 holds the RSA form of
        // strPassword, and slot 6 holds the RSA form of strMemberCardNo. The flags go in as "true"
        // or "false" from Boolean.toString, and all other values are sent unchanged.
        getServerData(
            arrayOf(
                strUser,
                RSAUtils.getStringToRSAString(
                    strPassword
                ),
                tableNo,
                payMethod,
                strPrintPayBill,
                RSAUtils.getStringToRSAString(strMemberCardNo),
                bNotDiscountFlag.toString(),
                bNotIntegralFlag.toString(),
                strAllDiscount,
                strAllDisCountReason,
                consumeDetails,
                strMskObj,
                strMemberCzCouponObj
            ),
            "startMobileCashierNew",
            object : OnSuccessCallback<ResultBean> {
                // The verification uses ResultBean's Result and ErrorInfo, the same pair as the
                // other ResultBean models that share this pattern.
                override fun invoke(result: ResultBean) {
                    // When verifyResult returns false, this callback sets no status and no
                    // result.
                    if (verifyResult(result.Result, result.ErrorInfo)) {
                        dataResultListener.setQueryStatus("QUERYSTATUSSUCCESS")
                        dataResultListener.resultData = result
                    }
                }
            })
    }
}
