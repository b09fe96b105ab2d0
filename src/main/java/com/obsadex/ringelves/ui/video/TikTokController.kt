package com.obsadex.ringelves.ui.video

import android.content.Context
import xyz.doikki.videoplayer.controller.BaseVideoController

/** The feed's player controller: a tap on the video plays or pauses it. */
class TikTokController(context: Context) : BaseVideoController(context) {
    init {
        setOnClickListener { togglePlay() }
    }

    /**
     * No layout resource; the controller draws nothing of its own.
     */
    override fun getLayoutId(): Int = 0
}
