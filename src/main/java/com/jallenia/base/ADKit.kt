package com.jallenia.base

import android.app.Activity
import android.view.ViewGroup
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.csht.cruelmerings.R
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.controler.ByteDanceControler
import com.jallenia.base.util.Utils

object ADKit {
    /** Whether ads show: the show_ad setting (off), unless a run turns it on. */
    var isShowAd: Boolean = Utils.getApp().resources.getBoolean(R.bool.show_ad)

    /**
     * Shows an ad of the ad SDK and calls onEnd once it ends; watched tells whether an ad ran to its
     * end. There is none while ads are off, for a VIP, or before the SDK is ready.
     */
    fun showAd(activity: Activity, container: ViewGroup?, onEnd: (watched: Boolean) -> Unit) {
        val config = ProjectConfig.config
        // Any one of these ends the call at once with onEnd(false), so every caller still gets its
        // callback when no ad can show.
        if (!config.isShowAd || config.isADFree || !config.adIsInitialized() || !ByteDanceControler.configLoadSuccess()) {
            onEnd(false)
            return
        }
        // onEnd(true) runs only when the SDK calls back. If it never does, onEnd never runs.
        GMMediationAdSdk.showAd(activity, container) { onEnd(true) }
    }
}
