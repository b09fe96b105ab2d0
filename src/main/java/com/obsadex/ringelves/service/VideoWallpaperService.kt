/*
 * The wallpaper engine plays the video file saved in MMKV by the wallpaper page onto the wallpaper
 * surface. The player exists from surface creation to surface destruction, and follows the
 * wallpaper's visibility in between.
 */
package com.obsadex.ringelves.service

import android.media.MediaPlayer
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.jallenia.base.util.MMKVUtil
import unnamed.WallpaperViewModel
import java.io.File

/** The live wallpaper: the video the wallpaper page saved, looping and silent, on the home screen. */
class VideoWallpaperService : WallpaperService() {
    override fun onCreateEngine(): Engine = VideoEngine()

    inner class VideoEngine : Engine() {
        private var player: MediaPlayer? = null

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            val path = MMKVUtil.get(WallpaperViewModel.KEY_LIVE_WALLPAPER, "")
            // With no saved file, player stays null, so the wallpaper shows nothing and the
            // visibility and destroy callbacks do nothing.
            if (!File(path).isFile) return
            player = MediaPlayer().apply {
                setSurface(holder.surface)
                setDataSource(path)
                isLooping = true
                setVolume(0f, 0f)
                // Playback starts only once asynchronous preparation finishes, so the surface
                // callback never blocks while the file loads.
                setOnPreparedListener { it.start() }
                prepareAsync()
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            player?.run { if (visible) start() else if (isPlaying) pause() }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            player?.release()
            player = null
            super.onSurfaceDestroyed(holder)
        }
    }
}
