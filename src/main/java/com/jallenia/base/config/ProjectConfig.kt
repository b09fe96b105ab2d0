package com.jallenia.base.config

import android.app.Application

object ProjectConfig {
    /**
     * Reading this before init throws.
     */
    lateinit var config: Config
        private set

    /** Set while a feed ad is taken off the screens (the ad-removal events). */
    var removeAdFeed = false

    fun init(app: Application) {
        // The Application must implement Config, or this cast throws at start-up.
        config = app as Config
    }
}
