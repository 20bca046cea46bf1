/*
 * Reads and writes app settings and login data in MMKV's default instance. Each getter pairs with
 * the setter that uses the same key. Boolean getters default to false, except the menu first-load
 * flag, which defaults to true. The login bean is stored under one key as Gson JSON.
 * releaseLoginBean blanks that entry and the saved password, after which getLoginBean returns
 * null.
 */
package com.wl.orderwaiterkotlin.utils

import android.text.TextUtils

import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.wl.orderwaiterkotlin.bean.LoginBean

object SaveUtils {
    fun setIsAutoShowSaleOut(isAutoShowSaleOut: Boolean) {
        MMKV.defaultMMKV().putBoolean(AppConstants.KEY_AUTOSHOW_SALEOUT, isAutoShowSaleOut);
    }

    fun getIsAutoShowSaleOut(): Boolean {
        return MMKV.defaultMMKV().getBoolean(AppConstants.KEY_AUTOSHOW_SALEOUT, false);
    }

    fun setIsOrderByCustomer(isOrderByCustomer: Boolean) {
        MMKV.defaultMMKV().putBoolean(AppConstants.KEY_ORDERBY_CUSTOMER, isOrderByCustomer);
    }

    fun getIsOrderByCustomer(): Boolean {
        return MMKV.defaultMMKV().getBoolean(AppConstants.KEY_ORDERBY_CUSTOMER, false);
    }

    fun setIsOrderByWorker(isOrderByWorker: Boolean) {
        MMKV.defaultMMKV().putBoolean(AppConstants.KEY_ORDERBY_WORKER, isOrderByWorker);
    }

    fun getIsOrderByWorker(): Boolean {
        return MMKV.defaultMMKV().getBoolean(AppConstants.KEY_ORDERBY_WORKER, false);
    }

    fun setIsPrintOrder(isPrintOrder: Boolean) {
        MMKV.defaultMMKV().putBoolean(AppConstants.KEY_PRINT_ORDER, isPrintOrder);
    }

    fun getIsPrintOrder(): Boolean {
        return MMKV.defaultMMKV().getBoolean(AppConstants.KEY_PRINT_ORDER, false);
    }

    fun setKeyIP(ipString: String) {
        MMKV.defaultMMKV().putString(AppConstants.KEY_IP, ipString)
    }

    fun getKeyIp(): String {
        // A missing key yields AppConstants.DEFAULT_IP; the empty fallback applies only if MMKV
        // still returns null.
        return MMKV.defaultMMKV().getString(AppConstants.KEY_IP, AppConstants.DEFAULT_IP) ?: ""
    }

    fun setFoodMenuIsFirstLoad(isFoodMenuFirstLoad: Boolean) {
        MMKV.defaultMMKV().putBoolean(AppConstants.KEY_IS_FIRSTLOAD_MENU, isFoodMenuFirstLoad)
    }


    fun getFoodMenuIsFirstLoad(): Boolean {
        // Defaulting to true makes a setup that never saved this flag count as a first load.
        return MMKV.defaultMMKV().getBoolean(AppConstants.KEY_IS_FIRSTLOAD_MENU, true)
    }

    fun setLoginUserName(loginKeyUserName: String) {
        MMKV.defaultMMKV().putString("SAVED_KEY_USER_NAME", loginKeyUserName)
    }

    fun getLoginUserName(): String {
        return MMKV.defaultMMKV().getString("SAVED_KEY_USER_NAME", "") ?: ""
    }

    fun setLoginPassword(loginKeyUserPassword: String) {
        MMKV.defaultMMKV().putString("SAVED_KEY_USER_PASSWORD", loginKeyUserPassword)
    }


    fun getLoginPassword(): String {
        return MMKV.defaultMMKV().getString("SAVED_KEY_USER_PASSWORD", "") ?: ""
    }

    /**
     * 删除loginbean
     */
    fun releaseLoginBean() {
        // Both entries are overwritten with empty strings rather than removed; the getters read an
        // empty value back as nothing saved.
        setLoginPassword("")
        MMKV.defaultMMKV().putString("KEY_LOGIN_BEAN", "");
    }

    fun setLoginBean(loginBean: LoginBean) {
        // Only the UserID is logged, not the serialized bean.
        LogUtils.d("setloginBean" + loginBean.UserID)
        MMKV.defaultMMKV().putString("KEY_LOGIN_BEAN", Gson().toJson(loginBean));
    }

    fun getLoginBean():LoginBean? {
        var loginBean = MMKV.defaultMMKV().getString("KEY_LOGIN_BEAN", "");
        // An empty or missing entry returns null without calling Gson; a non-empty value that is
        // not valid JSON makes fromJson throw.
        return if (!TextUtils.isEmpty(loginBean)) Gson().fromJson(loginBean, LoginBean::class.java) else null;
    }
}
