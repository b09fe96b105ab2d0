package com.obsadex.ringelves.util

import com.jallenia.base.util.LogUtil

/** Usage events; there is no analytics service here, so each event goes to the log. */
object EventLogger {
    /**
     * Each event becomes one debug line tagged EventLogger.
     */
    fun logEvent(name: String) {
        LogUtil.d("EventLogger", name)
    }
}
