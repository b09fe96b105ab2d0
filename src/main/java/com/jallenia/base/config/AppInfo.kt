/*
 * Reads the installed package's version name and its CHANNEL meta-data through the package manager
 * of the Application held by Utils; each gives an empty string when the value is absent.
 */
package com.jallenia.base.config

import android.content.pm.PackageManager
import com.jallenia.base.util.Utils

/** The installed package's version and its distribution channel (manifest meta-data CHANNEL). */
object AppInfo {
    fun getVersionName(): String {
        val app = Utils.getApp()
        return app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
    }

    fun getChannel(): String {
        val app = Utils.getApp()
        val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.get("CHANNEL")?.toString() ?: ""
    }
}
