package com.jallenia.base.base

import android.app.Activity
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.jallenia.base.ADKit

/** A screen that can show the ad SDK's ads; each call goes on with its callback once the ad ends. */
abstract class AdBaseActivity<VM : BaseViewModel<*>, DB : ViewDataBinding> : BaseActivity<VM, DB>() {
    /** The splash ad of a cold start, in container; onSkip runs when it ends. */
    fun startColdLaunchSplash(context: Activity, container: ViewGroup, onSkip: () -> Unit) {
        // onSkip runs whether or not an ad showed, so the launch always goes on.
        ADKit.showAd(context, container) { onSkip() }
    }

    /** The splash ad of a return to the foreground. */
    fun startHotLaunchSplash(context: Activity, container: ViewGroup, onSkip: () -> Unit) {
        ADKit.showAd(context, container) { onSkip() }
    }

    /**
     * A reward video: rewardCallback runs once it has been watched to its end, then
     * rewardOverCallback, which also runs alone when no ad shows.
     */
    fun startRewardVideoAD(
        isShowRewardOverDialog: Boolean = false,
        rewardCallback: (() -> Unit)? = null,
        rewardOverCallback: () -> Unit = {}
    ) {
        // There is no container, so the ad gets no view of this screen. An unwatched ad skips
        // rewardCallback, but rewardOverCallback runs after every ad end either way.
        ADKit.showAd(this, null) { watched ->
            if (watched) rewardCallback?.invoke()
            rewardOverCallback()
        }
    }

    /** A feed ad in container; the ad SDK stand-in has no content, so it stays empty. */
    fun adStartFeed(container: ViewGroup) {
        // The end callback is ignored because nothing waits on a feed ad.
        ADKit.showAd(this, container) {}
    }

    /** Loads a reward video ahead of its show; the ad SDK stand-in has none to load. */
    fun prepareVideo(activity: Activity) {}
}
