package com.obsadex.ringelves.util

import android.content.Context
import android.os.Environment
import androidx.lifecycle.lifecycleScope
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.util.ToastUtil
import com.obsadex.ringelves.db.daobase.AppDatabaseProvider
import com.obsadex.ringelves.db.table.RingDownloadEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.MediaItem
import java.io.File
import java.net.URL

object RingtoneUtils {
    /** The file a ring is kept in on the device, named by its id, with its URL's extension. */
    fun ringFile(context: Context, musicId: String, url: String): File {
        // Falls back to internal storage when external storage is unavailable.
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_RINGTONES) ?: File(context.filesDir, "rings")
        // Id 42 and ".../song.m4a" give 42.m4a. A last segment without a dot, like ".../song",
        // gives 42.mp3.
        return File(dir.apply { mkdirs() }, musicId + "." + url.substringAfterLast('/').substringAfterLast('.', "mp3"))
    }

    /** Fetches url into file unless it is there already; null when the download fails. */
    suspend fun fetch(url: String, file: File): File? = withContext(Dispatchers.IO) {
        // Any exception, from a bad URL or from I/O, becomes null and never reaches the caller.
        runCatching {
            if (!file.exists()) {
                // The download goes to a .part file first, so a broken download never sits under
                // the final name, where the exists check would take it as done.
                val part = File(file.path + ".part")
                URL(url).openStream().use { input -> part.outputStream().use { input.copyTo(it) } }
                part.renameTo(file)
            }
            file
        }.getOrNull()
    }

    /** Downloads the ring and records it among the downloads. */
    fun download(activity: AdBaseActivity<*, *>, item: MediaItem) {
        activity.lifecycleScope.launch {
            val file = fetch(item.uri, ringFile(activity, item.musicId, item.uri))
            if (file == null) {
                ToastUtil.showShort("下载失败")
                return@launch
            }
            val dao = AppDatabaseProvider.getDatabase().ringDownloadDao()
            // The database is only touched off the main thread.
            withContext(Dispatchers.IO) {
                // There is one record per title. A ring whose title is already recorded is not
                // added again, even if its id differs.
                if (dao.findByTitle(item.title) == null) dao.insert(
                    RingDownloadEntity(item.musicId, item.title, item.artist, item.album, file.path, item.iconUri, item.duration, item.playCount)
                )
            }
            ToastUtil.showShort("下载成功")
        }
    }
}
