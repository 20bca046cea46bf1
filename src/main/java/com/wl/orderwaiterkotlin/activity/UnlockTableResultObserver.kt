/*
 * A single shared observer of UnlockTableResultBean values. Its onChanged discards every update,
 * including null.
 */
package com.wl.orderwaiterkotlin.activity

import androidx.lifecycle.Observer

import com.wl.orderwaiterkotlin.bean.UnlockTableResultBean

/**
 * 解桌接口结果观察者
 */
object UnlockTableResultObserver : Observer<UnlockTableResultBean> {
    override fun onChanged(bean: UnlockTableResultBean?) {
    }
}
