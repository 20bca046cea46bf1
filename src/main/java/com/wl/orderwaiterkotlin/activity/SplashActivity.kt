/*
 * Shows the splash layout for about two seconds, then opens MainActivity and finishes itself.
 * Every launch also sets the food-menu first-load flag to false.
 */
package com.wl.orderwaiterkotlin.activity

import android.content.Intent
import android.os.Bundle

import com.wl.orderwaiterkotlin.MainActivity
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.base.KotlinBaseActivity
import com.wl.orderwaiterkotlin.utils.SaveUtils

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SplashActivity : KotlinBaseActivity() {

    val NORMAL_COUNTDOWN_TIME = 2
    var normalTimer: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        normalLauncher()
        SaveUtils.setFoodMenuIsFirstLoad(false)
    }
    private fun normalLauncher() {
        // The interval emits 0, 1 and 2 at 0 s, 1 s and 2 s. take(NORMAL_COUNTDOWN_TIME + 1) stops
        // after 2. The value 2 meets the check, so MainActivity opens about two seconds after
        // start.
        normalTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(NORMAL_COUNTDOWN_TIME + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { aLong ->
                    if (aLong >= NORMAL_COUNTDOWN_TIME) {
                        skipToMain()
                    }
                }
    }

    fun skipToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribing stops the timer when the splash is left early, so a destroyed splash never
        // starts MainActivity.
        normalTimer?.unsubscribe()
    }
}
