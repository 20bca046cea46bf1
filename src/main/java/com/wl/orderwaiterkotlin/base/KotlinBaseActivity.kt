/*
 * Shared base for screens. On creation it registers itself with ActivityUtil and listens for
 * connectivity changes and the app's IP-change broadcast; on destruction it undoes both and closes
 * its dialogs. A lost connection sets a flag, so the next available network calls onLoadRetry
 * once, while IP changes go to changeIp. Subclasses can observe LiveData with errorMsgObserver and
 * queryStatusObserver: the first turns error text into a toast, the second turns status strings
 * into showing or hiding one shared progress dialog.
 */
package com.wl.orderwaiterkotlin.base

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.dialog.AlertDialog
import com.wl.orderwaiterkotlin.dialog.NormalMsgDialog
import com.wl.orderwaiterkotlin.utils.ActivityUtil
import com.wl.orderwaiterkotlin.utils.AppConstants
import com.wl.orderwaiterkotlin.utils.LogUtils
import com.wl.orderwaiterkotlin.utils.T

open class KotlinBaseActivity : AppCompatActivity() {
    private var connectivityManager: ConnectivityManager? = null
    private var info: NetworkInfo? = null
    /**
     * Set when the connection is lost and cleared only after onLoadRetry has run, so repeated
     * success broadcasts do not retry again.
     */
    private var hasNetWorkFailed = false
    fun netWorkSuccess() {
        if (hasNetWorkFailed) {
            onLoadRetry()
            hasNetWorkFailed = false
        }
    }

    fun netWorkFailed() {
        hasNetWorkFailed = true
    }

    /**
     * 网络判断,使用注册网络广播
     */
    private val networkAndIpChangeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action

            if (action == ConnectivityManager.CONNECTIVITY_ACTION) { //网络状态监听
                // The service is fetched again on each broadcast; a null or unavailable
                // activeNetworkInfo counts as a failure.
                connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager?
                info = connectivityManager!!.activeNetworkInfo
                if (info != null && info!!.isAvailable) {
                    netWorkSuccess()
                } else {
                    netWorkFailed()
                }
            } else if (action == AppConstants.ACTION_CHANGE_IP) {
                changeIp()
            }
        }
    }

    /**
     * Hook for subclasses; empty by default.
     */
    open fun changeIp() {

    }


    private val TAG = "KotlinBaseActivity"
     var normalMsgDialog: NormalMsgDialog? = null
     var progressDialog: AlertDialog? = null




    /**
     * Time in ms of the last click accepted by isFastDoubleClick; starting at 0 means the first
     * click is accepted.
     */
    protected var lastClickTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //添加
        ActivityUtil.addActivity(this)
        //注册ip地址变更广播
        val filter = IntentFilter()
        filter.addAction(AppConstants.ACTION_CHANGE_IP)
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // Paired with unregisterReceiver in onDestroy, so the receiver is live only between these
        // two calls.
        registerReceiver(networkAndIpChangeReceiver, filter)
    }





    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(networkAndIpChangeReceiver)
        ActivityUtil.removeActivity(this)
        // The progress dialog is dismissed and nulled so it does not outlive the window;
        // normalMsgDialog is cancelled if one was shown.
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }

        progressDialog = null

        normalMsgDialog?.cancel()
    }

    /**
     * Called from netWorkSuccess only after a recorded failure; subclasses can override it to
     * reload.
     */
    open fun onLoadRetry() {
    LogUtils.d("kotlinBaseActivity", "onloadRetry" )
}
    fun skipActivity(targetActivity: Class<*>) {
        startActivity(Intent(this, targetActivity))
    }


    /**
     * Returns true and records the time when more than timelong ms have passed since the last
     * accepted click, and false otherwise; for example, with timelong 500 and the last accept at
     * 1000, a tap at 1300 returns false and a tap at 1600 returns true and stores 1600.
     */
    protected fun isFastDoubleClick(timelong: Int): Boolean {
        val time = System.currentTimeMillis()
        val timeD = time - lastClickTime
        return if (timeD > timelong) {
            lastClickTime = time
            true
        } else {
            false
        }
    }

    fun loginSuccess() {
    }

    fun loginOutSuccess() {
    }

    /**
     * Logs and toasts each non-null message; null is ignored.
     */
    val errorMsgObserver: Observer<String> = object : Observer<String> {
        override fun onChanged(s: String?) {
            s?.let {
                LogUtils.e(TAG, s)
            }
            s?.let {
                T.showShort(this@KotlinBaseActivity, s)
            }
        }

    }


    val queryStatusObserver: Observer<String> = object : Observer<String> {
        override fun onChanged(s: String?) {
            LogUtils.d("kotlinBaseActivity", "status:$s")
            if (s != null) {
                // Any other status string is only logged.
                when (s) {
                    "QUERYSTATUSFAILED" ->
                        hideProgress()
                    "QUERYSTATUSLOADING" ->
                        showProgress(this@KotlinBaseActivity)
                    "QUERYSTATUSSUCCESS" ->
                        hideProgress()

                }
            }
        }
    }


    /**
     * context must be an Activity, since it is cast; nothing is shown when it is null or
     * finishing. The dialog is created on first use and reused until hideProgress clears it.
     */
    fun showProgress(context: Context?) {
        if (context != null
            && !(context as Activity).isFinishing
        ) {
            if (progressDialog == null) {
                progressDialog = AlertDialog(context, R.style.FinalsDialog)

            }
            progressDialog!!.show()
        }
    }


    /**
     * Each call builds and shows a new NormalMsgDialog and keeps only the latest in
     * normalMsgDialog, which onDestroy cancels.
     */
    fun showNormalMessage(messageContent: String,isShowCancel:Boolean) {
        normalMsgDialog = NormalMsgDialog(this, messageContent, false,isShowCancel)
        normalMsgDialog?.show()
    }

    /**
     * Nulls the reference so the next showProgress creates a new dialog.
     */
    fun hideProgress() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
    }
    override fun startActivity(intent: Intent) {
        // Every startActivity through this class, including skipActivity, applies this slide
        // transition, which takes effect only after the start.
        super.startActivity(intent)
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out)
    }
}
