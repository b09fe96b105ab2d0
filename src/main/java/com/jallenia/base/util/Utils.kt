/*
 * Holds the Application; init must run before any getApp call.
 */
package com.jallenia.base.util

import android.app.Application

object Utils {
    private lateinit var app: Application

    fun init(app: Application) {
        this.app = app
    }

    fun getApp(): Application = app
}
