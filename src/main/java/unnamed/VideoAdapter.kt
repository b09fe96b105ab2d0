/*
 * Binds each call-video entry to the item_call_video layout. It sets the title text and loads the
 * cover image into ivCover.
 */
package unnamed

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csht.cruelmerings.R
import com.obsadex.ringelves.repository.bean.VideoMultiItem

/** The call-video grid: each video's cover and title. */
class VideoAdapter : BaseMultiItemQuickAdapter<VideoMultiItem, BaseViewHolder>() {
    init {
        // Only view type 1 has a layout registered here.
        addItemType(1, R.layout.item_call_video)
    }

    override fun convert(holder: BaseViewHolder, item: VideoMultiItem) {
        // An entry without a videoBean is skipped. A recycled row then keeps the title and cover
        // it showed before.
        val video = item.videoBean ?: return
        holder.setText(R.id.tvTitle, video.title)
        Glide.with(holder.itemView).load(video.coverImgUrl).into(holder.getView(R.id.ivCover))
    }
}
