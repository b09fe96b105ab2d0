package com.obsadex.ringelves.ui.play.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csht.cruelmerings.R
import com.like.LikeButton
import com.obsadex.ringelves.repository.bean.VideoMultiItem
import com.obsadex.ringelves.ui.video.VideoCacheManager

/**
 * The video feed's pages (type 1: a video): title when labels show, collect button and count, and
 * the buttons for the timer, wallpaper and call show. Each page's view is tagged with its holder,
 * and its video is handed to the cache for loading ahead.
 */
class TikTokAdapter(videos: MutableList<VideoMultiItem>, private val showVideoLabel: Boolean) :
    BaseMultiItemQuickAdapter<VideoMultiItem, BaseViewHolder>(videos) {

    /**
     * Told the button's new state and the page's position after a tap.
     */
    interface CollectListener {
        fun onCollectClick(isCollect: Boolean, position: Int)
    }

    private var collectListener: CollectListener? = null

    init {
        // Only itemType 1 has a layout here.
        addItemType(1, R.layout.item_tiktok_video)
        addChildClickViewIds(R.id.tv_close, R.id.tv_wallpaper, R.id.tv_call_show)
    }

    fun setCollectListener(listener: CollectListener) {
        collectListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: VideoMultiItem) {
        // Tagged before the early return, so even a page without a video can be found from its
        // view.
        holder.itemView.tag = holder
        val video = item.videoBean ?: return
        // The cache maps this layout position to the url for loading ahead.
        VideoCacheManager.getInstance(context).addPreloadTask(video.videoUrl, holder.layoutPosition)
        holder.setText(R.id.tv_title, video.title)
        holder.setGone(R.id.tv_title, !showVideoLabel)
        // A missing count shows "0".
        holder.setText(R.id.tv_like_num, video.collectCount ?: "0")
        val like = holder.getView<LikeButton>(R.id.btn_like)
        // Only "1" counts as collected; null or any other value shows not collected.
        like.isLiked = video.isCollect == "1"
        like.setOnClickListener {
            // The button flips at once and the listener gets the new state; nothing here flips it
            // back.
            like.isLiked = !like.isLiked
            collectListener?.onCollectClick(like.isLiked, holder.layoutPosition)
        }
    }
}
