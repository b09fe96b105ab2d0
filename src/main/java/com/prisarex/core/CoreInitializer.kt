package com.prisarex.core

import android.app.Application
import com.jallenia.base.util.Utils

object CoreInitializer {
    /** Readies the base utilities (the application context and the key-value store) first. */
    fun init(app: Application) {
        // This must run before anything that calls Utils.getApp, such as FileUtil, DeviceHelper or
        // DeviceUtils.
        Utils.init(app)
    }
}
