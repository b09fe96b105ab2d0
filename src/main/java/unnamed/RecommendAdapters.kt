package unnamed

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csht.cruelmerings.R
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean

/** The search page's topics to discover. */
class RecommendGridAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_discovered) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvWord, item)
    }
}

/** The search page's recommended rings. */
class RecommendListAdapter : BaseQuickAdapter<RingtoneBean, BaseViewHolder>(R.layout.item_search_ring) {
    override fun convert(holder: BaseViewHolder, item: RingtoneBean) {
        holder.setText(R.id.tvTitle, item.musicName)
        holder.setText(R.id.tvSinger, item.singer)
        Glide.with(holder.itemView).load(item.iconUrl).into(holder.getView(R.id.ivCover))
    }
}
