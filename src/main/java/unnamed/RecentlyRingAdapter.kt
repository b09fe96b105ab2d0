package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csht.cruelmerings.R
import com.obsadex.ringelves.db.table.RingHistoryEntity

/** The recently played rings: title, artist, and the more button. */
class RecentlyRingAdapter(private val moreListener: (RingHistoryEntity, Int) -> Unit) :
    BaseQuickAdapter<RingHistoryEntity, BaseViewHolder>(R.layout.item_local_ring) {
    override fun convert(holder: BaseViewHolder, item: RingHistoryEntity) {
        holder.setText(R.id.tvTitle, item.title)
        holder.setText(R.id.tvArtist, item.artist)
        holder.getView<android.view.View>(R.id.btnMore).setOnClickListener { moreListener(item, getItemPosition(item)) }
    }
}
