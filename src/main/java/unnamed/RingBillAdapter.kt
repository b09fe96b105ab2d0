package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csht.cruelmerings.R
import com.obsadex.ringelves.repository.bean.Song

/** The device's audio files: title and singer. */
class RingBillAdapter : BaseQuickAdapter<Song, BaseViewHolder>(R.layout.item_local_ring) {
    override fun convert(holder: BaseViewHolder, item: Song) {
        holder.setText(R.id.tvTitle, item.song)
        holder.setText(R.id.tvArtist, item.singer)
        holder.setGone(R.id.btnMore, true)
    }
}
