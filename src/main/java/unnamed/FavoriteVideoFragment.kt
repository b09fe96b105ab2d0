/*
 * Shows the collected videos in a three-column grid, fed by FavoriteVideoViewModel. Each time
 * videoList emits, the adapter's list is replaced, and an empty view is shown or removed to match.
 * Tapping an item hands its position and a copy of the whole current list to the preview screen.
 */
package unnamed

import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csht.cruelmerings.R
import com.jallenia.base.base.BaseLazyFragment
import com.obsadex.ringelves.repository.bean.VideoBean
import com.obsadex.ringelves.ui.callvideo.CallPreviewActivity

/** The user's collected videos; a tap opens them in the feed from that video. */
class FavoriteVideoFragment : BaseLazyFragment<FavoriteVideoViewModel, FragmentFavoriteVideoBinding>() {
    private val adapter = object : BaseQuickAdapter<VideoBean, BaseViewHolder>(R.layout.item_favorite_video) {
        override fun convert(holder: BaseViewHolder, item: VideoBean) {
            holder.setText(R.id.tvTitle, item.title)
            // If the cover fails to load, the app logo is shown instead.
            Glide.with(context).load(item.coverImgUrl).error(R.drawable.icon_app_logo).into(holder.getView<ImageView>(R.id.ivCover))
        }
    }

    override fun getLayoutId() = R.layout.fragment_favorite_video

    override fun initView() {
        mDataBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        mDataBinding.recyclerView.adapter = adapter
        // The list is copied into an ArrayList, so the preview gets a snapshot rather than the
        // adapter's live list.
        adapter.setOnItemClickListener { _, _, position ->
            CallPreviewActivity.startActivity(requireContext(), position, ArrayList(adapter.data))
        }
    }

    override fun initDataObserver() {
        mViewModel.videoList.observe(this) {
            if (it.isEmpty()) adapter.setEmptyView(R.layout.common_empty_layout) else adapter.removeEmptyView()
            adapter.setList(it)
        }
    }

    /** loadData reads the videos on every resume, the first included. */
    override fun lazyLoadData() {}

    override fun loadData() = mViewModel.loadData()
}
