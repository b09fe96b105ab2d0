/*
 * Gives the download folder on the app's own external storage, or a download folder under internal
 * files when that storage is unavailable.
 */
package com.obsadex.ringelves.util

import android.os.Environment
import com.jallenia.base.util.Utils
import java.io.File

object AppDirs {
    /** The app's own download folder. */
    fun getDownloadDir(): File = Utils.getApp().let { it.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(it.filesDir, "download") }
}
