/*
 * Shows the saved server IP and the app version, and lets the user enter a new IP. When the user
 * saves, the input is stored, an ACTION_CHANGE_IP broadcast is sent, a success toast is shown, and
 * the screen closes.
 */
package com.wl.orderwaiterkotlin.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.base.KotlinBaseActivity
import com.wl.orderwaiterkotlin.utils.AppConstants
import com.wl.orderwaiterkotlin.utils.SaveUtils
import com.wl.orderwaiterkotlin.utils.StringUtils
import com.wl.orderwaiterkotlin.utils.T

import kotlinx.android.synthetic.main.activity_set_up_ip.*

class SetUpIpActivity : KotlinBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_up_ip)
        index_toolbar.setNavigationOnClickListener { finish() }
        tv_version.text = "v${StringUtils.getVersionName(this)}"
        tv_now_ip.text = SaveUtils.getKeyIp() //获得保存的IP
        tv_save.setOnClickListener {//点击保存新的IP
            // An empty field gets an error and nothing is saved. Any non-empty text, including
            // spaces or a badly formed address, is stored as typed.
            if (TextUtils.isEmpty(et_input_ip.text.toString())){
               et_input_ip.error = StringUtils.getString(R.string.string_input_empty)
            }else {
                SaveUtils.setKeyIP(et_input_ip.text.toString())//保存IP
                // The broadcast is sent after the value is saved, so receivers that read SaveUtils
                // see the new IP.
                sendBroadcast(Intent(AppConstants.ACTION_CHANGE_IP))
                T.showShort(this,StringUtils.getString(R.string.string_setup_ip_success))
                finish()
            }
        }
    }
}
