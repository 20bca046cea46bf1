/*
 * Application class that runs the dex-loading setup first, then initialises MMKV and the Retrofit
 * service, and exposes itself through instance.
 */
package com.wl.orderwaiterkotlin.base

import android.app.Application
import android.content.Context

import androidx.multidex.MultiDex

import com.bytedance.boost_multidex.BoostMultiDex
import com.cantalou.dexoptfix.DexOptFix
import com.tencent.mmkv.MMKV
import com.bralario.retrofit.GetRetrofitService

class MyApp : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        MMKV.initialize(this)
        GetRetrofitService.init()
    }

    /**
     * Runs before onCreate, so the dex installs come before the setup done there.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        //dex加载优化
        DexOptFix.fix(base)
        BoostMultiDex.install(base)
        MultiDex.install(base)
    }

    companion object {
        /**
         * Null until onCreate sets it.
         */
        var instance : MyApp? = null
    }
}
