/*
 * A control component for the player. On attach it keeps the ControlWrapper; after that it shows a
 * centered play icon only in the paused state, and a tap on it toggles playback. The remaining
 * callbacks do nothing.
 */
package com.obsadex.ringelves.ui.video

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import com.csht.cruelmerings.R
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.VideoView

/** A feed page's control layer: the play sign shows while its video is paused, and a tap toggles it. */
class TikTokView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), IControlComponent {
    /**
     * Null until attach is called, so taps before then do nothing.
     */
    private var wrapper: ControlWrapper? = null
    private val play = ImageView(context).apply {
        setImageResource(R.drawable.icon_play)
        visibility = GONE
    }

    init {
        addView(play, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setOnClickListener { wrapper?.togglePlay() }
    }

    override fun attach(controlWrapper: ControlWrapper) {
        wrapper = controlWrapper
    }

    override fun getView(): View = this

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}

    override fun onPlayStateChanged(playState: Int) {
        // Only STATE_PAUSED shows the icon; playing, buffering, error and every other state hide
        // it.
        play.visibility = if (playState == VideoView.STATE_PAUSED) VISIBLE else GONE
    }

    override fun onPlayerStateChanged(playerState: Int) {}

    override fun setProgress(duration: Int, position: Int) {}

    override fun onLockStateChanged(isLocked: Boolean) {}
}
