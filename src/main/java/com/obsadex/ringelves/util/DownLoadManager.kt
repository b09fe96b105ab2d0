package com.obsadex.ringelves.util

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.jallenia.base.util.ToastUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import java.io.File

/** Downloads of rings, call-show videos and wallpapers into the app's folders. */
object DownLoadManager {
    /**
     * Reading app before init has run throws, as it is lateinit.
     */
    lateinit var app: Application
        private set

    fun init(app: Application) {
        this.app = app
    }

    /** What a download tells its screen; onFinish comes last, whatever the outcome. */
    interface DownloadCallback {
        fun onSuccess(filePath: String, fileUrl: String) {}
        fun onExists(filePath: String, fileUrl: String) {}
        fun onFailed(filePath: String, fileUrl: String) {}
        fun onFinish(filePath: String, fileUrl: String) {}
        /** The screen closed before the download ended. */
        fun cancel() {}
    }

    /**
     * Downloads url as downloadDir/name while activity lives, unless that file is there already;
     * with autoCloseActivity the activity closes once the file is handed on.
     */
    fun download(
        activity: FragmentActivity,
        url: String,
        name: String,
        downloadDir: String,
        autoCloseActivity: Boolean,
        callback: DownloadCallback
    ) {
        // mkdirs runs first so the file has a folder to land in; when the folder already exists it
        // simply does nothing.
        val file = File(File(downloadDir).apply { mkdirs() }, name)
        activity.lifecycleScope.launch {
            try {
                when {
                    // Any file already at this path counts as downloaded and is never fetched
                    // again.
                    file.isFile -> callback.onExists(file.path, url)
                    RingtoneUtils.fetch(url, file) != null -> callback.onSuccess(file.path, url)
                    else -> {
                        ToastUtil.showShort("下载失败")
                        callback.onFailed(file.path, url)
                        callback.onFinish(file.path, url)
                        return@launch
                    }
                }
                callback.onFinish(file.path, url)
                if (autoCloseActivity) activity.finish()
            } catch (e: CancellationException) {
                callback.cancel()
                throw e
            }
        }
    }
}
