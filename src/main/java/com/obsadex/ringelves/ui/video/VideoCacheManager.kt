package com.obsadex.ringelves.ui.video

import android.content.Context
import com.obsadex.ringelves.util.RingtoneUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.io.File

/**
 * The feed's video cache: once the feed settles on a page the next videos in the scrolling
 * direction are downloaded ahead, and a cached video plays from its file.
 */
class VideoCacheManager private constructor(context: Context) {
    private val dir = File(context.cacheDir, "video").apply { mkdirs() }
    /**
     * Page position to url, filled as pages bind; guarded by this object's lock like loading.
     */
    private val urls = HashMap<Int, String>()
    /**
     * Url to its running download; at most one per url.
     */
    private val loading = HashMap<String, Job>()
    /**
     * SupervisorJob, so one failed download does not cancel the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The feed's page position holds url. */
    fun addPreloadTask(url: String?, position: Int) {
        if (url != null) synchronized(this) { urls[position] = url }
    }

    /** Settled on position: the next pages after it (before it when scrolling back) load ahead. */
    fun onPageIdle(position: Int, reverse: Boolean) {
        for (step in 1..PRELOAD_PAGES) {
            // Pages not yet bound are skipped. Settled on 5: loads 6 and 7, or 4 and 3 when
            // reversed.
            val url = synchronized(this) { urls[if (reverse) position - step else position + step] } ?: continue
            preload(url)
        }
    }

    /** While the feed moves, loading ahead stops so that the page coming in gets the network. */
    fun onPageScrolling(position: Int, reverse: Boolean) {
        // Every download is cancelled and forgotten, whatever the position.
        synchronized(this) { loading.values.forEach { it.cancel() }; loading.clear() }
    }

    fun isCached(url: String?): Boolean = url != null && cacheFile(url).isFile

    fun getCachePath(url: String?): String = cacheFile(url ?: "").path

    /** The cached file when there is one, else url itself. */
    fun getPlayUrl(url: String?): String = if (isCached(url)) getCachePath(url) else url ?: ""

    private fun preload(url: String) = synchronized(this) {
        // A url already cached or downloading is skipped.
        if (isCached(url) || url in loading) return
        loading[url] = scope.launch {
            RingtoneUtils.fetch(url, cacheFile(url))
            // Dropped from loading once the fetch returns.
            synchronized(this@VideoCacheManager) { loading.remove(url) }
        }
    }

    /**
     * Named by the url's hash in hex, e.g. hash 255 gives "ff.mp4".
     */
    private fun cacheFile(url: String) = File(dir, Integer.toHexString(url.hashCode()) + ".mp4")

    companion object {
        private const val PRELOAD_PAGES = 2
        private var instance: VideoCacheManager? = null

        // One instance per process, holding the application context rather than an activity.
        @Synchronized
        fun getInstance(context: Context): VideoCacheManager =
            instance ?: VideoCacheManager(context.applicationContext).also { instance = it }
    }
}
