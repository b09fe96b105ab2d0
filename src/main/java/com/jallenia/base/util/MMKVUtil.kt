package com.jallenia.base.util

import android.content.Context

/**
 * Small key-value store of the app's settings and session. MMKV's native library does not load on
 * every host, so the values live in SharedPreferences.
 */
object MMKVUtil {
    private val prefs get() = Utils.getApp().getSharedPreferences("mmkv", Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T): T {
        // Checked first, so a missing key returns default even when default is null.
        if (!prefs.contains(key)) return default
        // The getter is picked by the type of default. A key saved as another type makes
        // SharedPreferences throw ClassCastException.
        return when (default) {
            is Boolean -> prefs.getBoolean(key, default)
            is Int -> prefs.getInt(key, default)
            is Long -> prefs.getLong(key, default)
            is Float -> prefs.getFloat(key, default)
            else -> prefs.getString(key, default as String?)
        } as T
    }

    fun save(key: String, value: Any) {
        val editor = prefs.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply writes to disk in the background, but the new value is readable at once.
        editor.apply()
    }

    fun delete(key: String) {
        prefs.edit().remove(key).apply()
    }
}
