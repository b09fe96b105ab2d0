package unnamed

import com.obsadex.ringelves.ui.play.adapter.TikTokAdapter

/**
 * Collect clicks are accepted and ignored.
 */
class PageListener internal constructor() : TikTokAdapter.CollectListener {
    override fun onCollectClick(
        isCollect: Boolean,
        position: Int
    ) {
    }
}
