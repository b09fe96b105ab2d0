package com.obsadex.ringelves.util

import android.app.Application

/** Downloads of rings, call-show videos and wallpapers into the app's folders. */
object DownLoadManager {
    lateinit var app: Application
        private set

    fun init(app: Application) {
        this.app = app
    }
}
