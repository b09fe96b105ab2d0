package com.jallenia.base.base

import androidx.databinding.ViewDataBinding
import com.jallenia.base.ADKit

/** A page that can show the ad SDK's ads. */
abstract class AdBaseLazyFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : BaseLazyFragment<VM, DB>() {
    /** An interstitial ad: onShow and then onClose when one ran, else onFail. */
    fun adStartInterstitial(onShow: () -> Unit, onClose: () -> Unit, onFail: () -> Unit) {
        // requireActivity throws if the page is not attached. onShow and onClose run back to back
        // only after the ad has ended, not when it appears.
        ADKit.showAd(requireActivity(), null) { watched ->
            if (watched) {
                onShow()
                onClose()
            } else {
                onFail()
            }
        }
    }
}
