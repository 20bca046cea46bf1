/*
 * Shows a camera scanner that reads a single QR code, broadcasts the decoded text, and then
 * closes. A CaptureHelper is built from the layout's preview surface, viewfinder and torch icon.
 * The activity forwards its lifecycle and touch events to the helper and receives the decoded text
 * in onResultCallback. The caller's request type is read from the launching intent and sent back
 * with the result, so each receiver can tell which request the scan answers.
 */
package com.wl.orderwaiterkotlin.activity

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import com.king.zxing.CaptureHelper
import com.king.zxing.DecodeFormatManager
import com.king.zxing.OnCaptureCallback
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.base.KotlinBaseActivity
import com.wl.orderwaiterkotlin.utils.AppConstants
import com.wl.orderwaiterkotlin.utils.LogUtils
import com.wl.orderwaiterkotlin.utils.StringUtils

import kotlinx.android.synthetic.main.activity_scan_qr_code.*

class ScanQrCodeActivity : KotlinBaseActivity() , OnCaptureCallback{
    val TAG = "ScanQrCodeActivity"
    lateinit var mCaptureHelper: CaptureHelper
    var defaultTip : String? = null
    var requestType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_qr_code)
        index_toolbar.setNavigationIcon(R.drawable.icon_back_white)
        index_toolbar.setNavigationOnClickListener { finish() }
        // A missing extra becomes an empty string, so the broadcast always carries a non-null
        // request type.
        requestType = intent.getStringExtra(AppConstants.TRANS_REQUEST_QRCODE_TYPE) ?: ""
        LogUtils.d("requestType:$requestType")
        defaultTip = StringUtils.getString(R.string.string_qrcode_hint_defult)
        mCaptureHelper = CaptureHelper(this, surfaceView, viewfinderView, ivTorch)
        mCaptureHelper.setOnCaptureCallback(this)
        mCaptureHelper.onCreate()
        // The helper beeps and vibrates on a hit and decodes only QR formats. With continuousScan
        // off, scanning stops after the first decoded result.
        mCaptureHelper.playBeep(true)
                .vibrate(true)
                .supportVerticalCode(false)
                .decodeFormats(DecodeFormatManager.QR_CODE_FORMATS)
                .continuousScan(false)
        ivTorch.visibility = View.VISIBLE
        tv_title.text = StringUtils.getString(R.string.string_scan_qrcode)
        viewfinderView.setLabelText(defaultTip)
    }

    override fun onDestroy() {
        // The helper is released before the activity's own teardown runs.
        mCaptureHelper.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out)
        mCaptureHelper.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mCaptureHelper.onResume()

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        mCaptureHelper.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    // Returning true tells the helper that the result was handled here.
    override fun onResultCallback(result: String): Boolean {
        LogUtils.d(TAG, "onResultCallback:$result")
        val intent = Intent(AppConstants.ACTION_SCREEN_QRCODE)
        intent.putExtra(AppConstants.TRANS_QRCODE,result)
        intent.putExtra(AppConstants.TRANS_REQUEST_QRCODE_TYPE,requestType)
        // The result goes out as a broadcast rather than through setResult, so only receivers
        // registered for ACTION_SCREEN_QRCODE get it.
        sendBroadcast(intent)
        finish()
        return true
    }
}
