package unnamed

import com.obsadex.ringelves.ui.play.adapter.TikTokAdapter

/**
 * Item change callbacks are accepted and ignored.
 */
class PageListener internal constructor() : TikTokAdapter.Listener {
    override fun onItemChanged(
        isPlaying: Boolean,
        position: Int
    ) {
    }
}
