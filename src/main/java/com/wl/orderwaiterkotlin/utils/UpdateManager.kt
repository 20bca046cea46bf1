/*
 * showDownloadDialog must be called on the main thread. It shows a non-cancelable progress bar,
 * then a background thread streams fileUrl into cache/update/update.apk and posts percentages
 * through handler. Once the stream ends or fails, the main thread closes the dialog and either
 * starts the installer or toasts the failure.
 */
package com.wl.orderwaiterkotlin.utils

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.wl.orderwaiterkotlin.R
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads the new version's package from fileUrl, showing the progress, and hands it to the
 * system installer.
 */
class UpdateManager(private val context: Context, private val fileUrl: String) {
    private val handler = Handler(Looper.getMainLooper())

    fun showDownloadDialog() {
        val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
        progressBar.max = 100
        val dialog = AlertDialog.Builder(context).setTitle(R.string.string_downloading).setView(progressBar)
            .setCancelable(false).show()
        Thread {
            // A fixed path, so each download overwrites the last one; mkdirs creates the folder on
            // first use.
            val apkFile = File(File(context.cacheDir, "update").apply { mkdirs() }, "update.apk")
            val downloaded = try {
                val connection = URL(fileUrl).openConnection() as HttpURLConnection
                // This is -1 when the length is unknown; no progress is posted then, and the bar
                // stays at 0.
                val total = connection.contentLength
                connection.inputStream.use { input ->
                    apkFile.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var done = 0
                        var count = input.read(buffer)
                        while (count >= 0) {
                            output.write(buffer, 0, count)
                            done += count
                            // Whole percent: 512 of 2048 bytes shows 25.
                            if (total > 0) handler.post { progressBar.progress = done * 100 / total }
                            count = input.read(buffer)
                        }
                    }
                }
                // Only a 200 counts as downloaded; getInputStream throws on error codes, and any
                // exception ends as false.
                connection.responseCode == HttpURLConnection.HTTP_OK
            } catch (e: Exception) {
                LogUtils.e("UpdateManager", e.message)
                false
            }
            handler.post {
                dialog.dismiss()
                if (downloaded) installApk(apkFile) else T.showShort(context, StringUtils.getString(R.string.string_download_failed))
            }
        }.start()
    }

    private fun installApk(apkFile: File) {
        // The authority must match the FileProvider declared for this package, or getUriForFile
        // throws.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", apkFile)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        // Read permission lets the installer open the content Uri; NEW_TASK allows starting from a
        // non-Activity context.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
