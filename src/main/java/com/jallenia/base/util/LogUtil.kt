/*
 * Writes debug logs under the caller's tag and error logs under one fixed tag.
 */
package com.jallenia.base.util

import android.util.Log

object LogUtil {
    private const val TAG = "RingElves"

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
