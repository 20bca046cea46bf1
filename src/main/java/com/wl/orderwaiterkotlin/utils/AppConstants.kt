/*
 * Shared constant values: Intent extra names (TRANS_), broadcast actions, QR request types,
 * activity request and result codes, discount type codes and KEY_ strings equal to their own
 * names. TDLURL is rebuilt from the saved address on every read, so a changed server address
 * applies to the next request.
 */
package com.wl.orderwaiterkotlin.utils

object AppConstants {
    /** The back-office server's address (host:port) when none has been set up */
    const val DEFAULT_IP = "127.0.0.1:8080"
    /** The version check lives on the same server as the rest, at its root */
    val TDLURL: String
        get() = "http://${SaveUtils.getKeyIp()}/"
    const val TIMEOUT = 10
    const val DEVICE_TYPE = "Android"
    const val NO_PARAMS = "NO_PARAMS"
    /**
     * Sent as DiscountType: DiscountFoodDialog pairs "1" with DiscountRate and "2" with
     * DiscountPrice, leaving the other field empty.
     */
    const val DISCOUNT_TYPE_RATE = "1"
    const val DISCOUNT_TYPE_MONEY = "2"

    const val ACTION_CHANGE_IP = "com.wl.orderwaiterkotlin.ACTION_CHANGE_IP"
    const val ACTION_SCREEN_QRCODE = "com.wl.orderwaiterkotlin.ACTION_SCREEN_QRCODE"

    const val KEY_IP = "KEY_IP"
    const val KEY_AUTOSHOW_SALEOUT = "KEY_AUTOSHOW_SALEOUT"
    const val KEY_IS_FIRSTLOAD_MENU = "KEY_IS_FIRSTLOAD_MENU"
    const val KEY_ORDERBY_CUSTOMER = "KEY_ORDERBY_CUSTOMER"
    const val KEY_ORDERBY_WORKER = "KEY_ORDERBY_WORKER"
    const val KEY_PRINT_ORDER = "KEY_PRINT_ORDER"

    const val TRANS_IS_NEED_TABLE_ORDERED = "TRANS_IS_NEED_TABLE_ORDERED"
    const val TRANS_IS_NEED_EMPTY_ORDERED = "TRANS_IS_NEED_EMPTY_ORDERED"
    const val TRANS_IS_RELEASE_TABLE = "TRANS_IS_RELEASE_TABLE"
    const val TRANS_LOGIN_NAME = "TRANS_LOGIN_NAME"
    const val TRANS_LOGIN_PASSWORD = "TRANS_LOGIN_PASSWORD"
    const val TRANS_NICK_NAME = "TRANS_NICK_NAME"
    const val TRANS_QRCODE = "TRANS_QRCODE"
    const val TRANS_REQUEST_QRCODE_TYPE = "TRANS_REQUEST_QRCODE_TYPE"
    const val TRANS_TABLE_BEAN = "TRANS_TABLE_BEAN"

    /**
     * Passed as TRANS_REQUEST_QRCODE_TYPE when the cart sends the scanner to read a table's code.
     */
    const val CUSTOMER_GET_TABLE_INFO = "CUSTOMER_GET_TABLE_INFO"
    const val QRCODE_ALI_WECHAT_PAY = "QRCODE_ALI_WECHAT_PAY"
    const val QRCODE_GET_FOOD_CARD = "QRCODE_GET_FOOD_CARD"
    const val QRCODE_GET_MEMBER_CARD = "QRCODE_GET_MEMBER_CARD"

    /**
     * The table picker answers with 200 and puts the table under TRANS_TABLE_BEAN; request codes
     * 100 to 109 stay distinct, so one screen can tell its results apart.
     */
    const val RESULT_CODE_FOR_TABLE = 200
    const val REQUEST_CODE_FOR_TABLE = 100
    const val REQUEST_CODE_FOR_TABLE_HANGUP = 101
    const val REQUEST_CODE_FOR_ORDER = 102
    const val REQUEST_CODE_EXCHANGE_NOW_TABLE = 103
    const val REQUEST_CODE_EXCHANGE_AIM_TABLE = 104
    const val REQUEST_CODE_URGE_ORDER_TABLE = 105
    const val REQUEST_CODE_PRINT_ORDER = 106
    const val REQUEST_CODE_RETURN_ORDER = 107
    const val REQUEST_CODE_QUERY_ORDER = 108
    const val REQUEST_CODE_RELEASE_TABLE = 109
}
