/*
 * Stores the path under KEY_LIVE_WALLPAPER in MMKV, then calls onSaved on the same thread, so the
 * key is already written when onSaved runs.
 */
package unnamed

import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.MMKVUtil
import com.obsadex.ringelves.repository.bean.VideoBean

/** The live wallpaper's video: the file VideoWallpaperService plays. */
class WallpaperViewModel : BaseViewModel<NetRepository>() {
    fun saveWallpaper(bean: VideoBean, path: String, onSaved: () -> Unit) {
        MMKVUtil.save(KEY_LIVE_WALLPAPER, path)
        onSaved()
    }

    companion object {
        const val KEY_LIVE_WALLPAPER = "live_wallpaper"
    }
}
