/*
 * Shows an update prompt built from a SelectVersionBean: the app name plus the version, scrollable
 * release notes, a confirm button and a close button. Confirm hands the file URL to UpdateManager,
 * which shows a download dialog. Close either dismisses the prompt or exits through ActivityUtil,
 * depending on isForceUpdate. The back key and any cancel always exit, so only the close button of
 * an optional update leaves the app running.
 */
package com.wl.orderwaiterkotlin.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.bralario.util.DensityUtils
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.bean.SelectVersionBean
import com.wl.orderwaiterkotlin.utils.ActivityUtil
import com.wl.orderwaiterkotlin.utils.StringUtils
import com.wl.orderwaiterkotlin.utils.UpdateManager
import kotlinx.android.synthetic.main.modify_pople_appversion.*

/**
 * APP版本更新Dialog
 */
class AppVersionDialog(contexts: Context, var isForceUpdate: Boolean, var selectVersionBean: SelectVersionBean) :
        AlertDialog(contexts, R.style.float_dialog_theme), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.modify_pople_appversion)
        val window = window
        if (window != null) {
            // The width is 300dp converted to pixels for this screen's density, and the height
            // wraps the content.
            window.setLayout(DensityUtils.dp2px(context, 300f), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        //点击外面不可去掉
        setCanceledOnTouchOutside(false)
        determine.setOnClickListener(this)
        iv_close.setOnClickListener(this)
        // The movement method lets long release notes scroll inside the text view.
        appVersionINfo.setMovementMethod(ScrollingMovementMethod.getInstance())
        // When newInfo is null or empty, the text from the layout stays in place.
        if (!TextUtils.isEmpty(selectVersionBean.newInfo)) {
            appVersionINfo.text = selectVersionBean.newInfo
        }
        // The version string is appended directly after the app name, with no separator added.
        app_version_name.text = StringUtils.getString(R.string.app_name) + selectVersionBean.versionInfo
        // Runs on any cancel of this dialog. Touching outside no longer cancels it, and the back
        // key is handled below.
        setOnCancelListener { ActivityUtil.exitActivity() }
        setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
                dismiss()
                ActivityUtil.exitActivity()
                // Returning true consumes the key, so the dialog's default back handling does not
                // also run.
                return@setOnKeyListener true
            }
            false
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.determine -> determines()
            R.id.iv_close -> {
                // For a forced update, closing quits the app; otherwise only the prompt closes.
                if (isForceUpdate) {
                    ActivityUtil.exitActivity()
                } else {
                    dismiss()
                }
            }
        }
    }

    private fun determines() {
        // A new UpdateManager is created on every tap, and this dialog is left open.
        val updateManager = UpdateManager(context, selectVersionBean.fileUrl)
        updateManager.showDownloadDialog()
    }
}
