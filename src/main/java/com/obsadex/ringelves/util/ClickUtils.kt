package com.obsadex.ringelves.util

import android.os.SystemClock
import android.view.View

object ClickUtils {
    private const val INTERVAL_MS = 500L

    /** Runs block on a click of view, skipping clicks that come within intervalMs of its last one. */
    fun click(view: View, intervalMs: Long = INTERVAL_MS, block: () -> Unit) {
        // One timestamp per call, kept by this view's listener; 0 means no click yet.
        var last = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            // With 500 ms, clicks at 1000 and 1300 ms run once; one at 1600 runs again. Elapsed
            // time ignores wall-clock changes.
            if (last == 0L || now - last >= intervalMs) {
                last = now
                block()
            }
        }
    }
}
