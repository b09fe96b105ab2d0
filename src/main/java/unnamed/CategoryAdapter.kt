/*
 * Binds each recommend entry into the home item layout. The title goes into tvTitle, and the
 * image, loaded by Glide against the row's own view, goes into ivCover.
 */
package unnamed

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csht.cruelmerings.R
import com.obsadex.ringelves.ui.home.viewmodel.RecommendBean

/** The home page's recommend strip: each entry's picture and title. */
class CategoryAdapter : BaseQuickAdapter<RecommendBean, BaseViewHolder>(R.layout.item_home_fragment) {
    override fun convert(holder: BaseViewHolder, item: RecommendBean) {
        holder.setText(R.id.tvTitle, item.title)
        Glide.with(holder.itemView).load(item.imgUrl).into(holder.getView(R.id.ivCover))
    }
}
