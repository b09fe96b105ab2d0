package com.obsadex.ringelves.ui.video

/** Asks the wallpaper page to open the system settings that payload names. */
class WallpaperSettingsEvent(private val payload: Any? = null) {
    /**
     * Null when posted without a payload.
     */
    fun payload(): Any? = payload
}
