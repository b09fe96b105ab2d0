/*
 * Shows ringtone search results for a keyword in a pull-to-refresh list and opens the player when
 * an item is tapped. newInstance arguments carry the keyword and the number of early resumes that
 * auto-refresh. initView wires the player view model, layout manager, spacing and adapter, then
 * lazyLoadData starts the first load. The view model's LiveData streams replace or append rows and
 * end the indicator on the layout that onRefresh or onLoadMore stored. A tap turns the whole
 * adapter list into a playlist, hands it to PlayerViewModel and starts PlayMusicActivity.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.obsadex.ringelves.ui.play.activity.PlayMusicActivity
import com.obsadex.ringelves.ui.search.viewmodel.SearchRingViewModel
import com.csht.cruelmerings.R
import com.jallenia.base.base.BaseLazyFragment
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import snow.player.playlist.Playlist

/**
 * 搜索结果铃声
 */
class SearchRingFragment : BaseLazyFragment<SearchRingViewModel, FragmentSearchRingBinding>(), OnRefreshListener,
    OnLoadMoreListener {

    companion object {
        /**
         * Values go in the arguments bundle, so they survive fragment recreation and are read back
         * in initView.
         */
        fun newInstance(keyword: String, refreshCount: Int): SearchRingFragment {
            val fragment = SearchRingFragment()
            val bundle = Bundle()
            bundle.putString("keyword", keyword)
            bundle.putInt("refreshCount", refreshCount)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Assigned in initView, so playRingtone must not run before it.
     */
    private lateinit var playerViewModel: PlayerViewModel
    /**
     * Built in initView, and every use goes through ?., so observer callbacks before then skip
     * adapter work.
     */
    private var adapter: RingtoneAdapter? = null

    private var refreshLayout: RefreshLayout? = null
    /**
     * Read from arguments in initView. It is the number of first resumes that auto-refresh, and 0
     * means none.
     */
    private var refreshCount = 0
    /**
     * Counts every onResume over the fragment's life and is never reset.
     */
    private var resumeCount = 0

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Observers finish refresh and load-more on this stored layout, kept by whichever of
        // onRefresh and onLoadMore runs first.
        this.refreshLayout = refreshLayout
        mViewModel.refresh()
    }

    /**
     * Stores the layout like onRefresh, so the loadMore observers can finish the footer animation.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.loadMore()
    }

    /**
     * ringList replaces all rows and ends a refresh, moreRingList appends rows and ends a
     * load-more, and the two end signals only stop the matching indicator without touching data.
     */
    override fun initDataObserver() {
        mViewModel.ringList().observe(this) { list ->
            if (list.isEmpty()) {
                adapter?.setEmptyView(R.layout.common_empty_layout)
            } else {
                adapter?.removeEmptyView()
            }
            adapter?.setList(list)
            // Stays null after the first lazy load until a pull or autoRefresh calls onRefresh, so
            // that first finish is skipped.
            refreshLayout?.finishRefresh()
        }
        mViewModel.moreRingList().observe(this) {
            adapter?.addData(it)
            refreshLayout?.finishLoadMore()
        }
        mViewModel.refreshEnd().observe(this) {
            refreshLayout?.finishRefresh()
        }
        mViewModel.loadMoreEnd().observe(this) {
            refreshLayout?.finishLoadMore()
        }
    }

    override fun initView() {
        // Falls back to 0 when arguments are missing, which turns off auto-refresh in onResume.
        refreshCount = arguments?.getInt("refreshCount") ?: 0
        playerViewModel = ViewModelProvider(this)[PlayerViewModel::class.java]
        // The view model is scoped to this fragment. bindPlayer connects a client only if this
        // instance is not yet initialized.
        bindPlayer(requireContext(), playerViewModel)
        mViewModel.setKeyword(arguments?.getString("keyword") ?: "")

        mDataBinding.refreshLayout.setEnableLoadMore(true)
        mDataBinding.refreshLayout.setOnRefreshListener(this)
        mDataBinding.refreshLayout.setOnLoadMoreListener(this)

        // Grid style uses 3 columns, matching the span given to GridSpacingItemDecoration below.
        mDataBinding.recyclerView.layoutManager = if (DeviceUtils.isGridStyle()) {
            GridLayoutManager(requireContext(), 3)
        } else {
            LinearLayoutManager(requireContext())
        }
        // The constructor callback does nothing; taps are handled by setOnItemClickListener below.
        adapter = RingtoneAdapter({ _, _ -> })

        // The first matching style wins: compact or simple 5dp, then wide 16dp, medium 10dp, small
        // 8dp, grid spacing, else 20dp. Color 0 is transparent, so dividers act only as gaps.
        if (DeviceUtils.isCompactStyle() || DeviceUtils.isSimpleStyle()) {
            mDataBinding.recyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(requireContext()).size(5.dp)
                .color(0).showLastDivider().build())
        } else {
            if (DeviceUtils.isWideStyle()) {
                mDataBinding.recyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(requireContext()).size(16.dp)
                    .color(0).showLastDivider().build())
            } else if (DeviceUtils.isMediumStyle()) {
                mDataBinding.recyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(requireContext()).size(10.dp)
                    .color(0).showLastDivider().build())
            } else if (DeviceUtils.isSmallStyle()) {
                mDataBinding.recyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(requireContext()).size(8.dp)
                    .color(0).showLastDivider().build())
            } else if (DeviceUtils.isGridStyle()) {
                mDataBinding.recyclerView.addItemDecoration(
                    GridSpacingItemDecoration(
                        3,
                        10.dp,
                        10.dp
                    )
                )
            } else {
                // Only this fallback style also adds the head_recently_layout header.
                mDataBinding.recyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(requireContext()).size(20.dp)
                    .color(0).showLastDivider().build())
                val inflate = LayoutInflater.from(requireContext())
                    .inflate(R.layout.head_recently_layout, null)
                adapter?.addHeaderView(inflate)
            }
        }
        mDataBinding.recyclerView.adapter = adapter
        // position indexes adapter.data, which is the order playRingtone uses for the playlist.
        adapter?.setOnItemClickListener { _, _, position ->
            playRingtone(adapter?.data?.getOrNull(position) as RingtoneBean, position)
        }
    }

    /**
     * The first load uses loadData rather than refresh, so no refresh layout is stored yet.
     */
    override fun lazyLoadData() {
        mViewModel.loadData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_ring
    }

    /**
     * 播放铃声
     */
    private fun playRingtone(bean: RingtoneBean, position: Int) {
        // Adds every loaded row in adapter order, so the clicked position points at the same song
        // in the playlist.
        val builder = Playlist.Builder()
        (adapter?.data ?: emptyList()).forEach {
            val itemBuilder = MediaItem.Builder().setMusicId(it.id)
                .setTitle(it.musicName).setArtist(it.singer).setAlbum(it.desc)
                .setDuration(it.duration.toIntOrNull() ?: 0).autoDuration()
            builder.append(
                itemBuilder.setPlayCount(it.playCount.toIntOrNull() ?: 0).setUri(it.url).setIconUri(it.iconUrl)
                    .build()
            )
        }
        val playlist: Playlist = builder.build()
        // The playlist is set before the activity starts.
        playerViewModel.setPlaylist(playlist, position, true)
        val intent = Intent(requireContext(), PlayMusicActivity::class.java)
        // The clicked bean's id goes to PlayMusicActivity under the "ID" extra.
        intent.putExtra("ID", bean.id)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        resumeCount++
        if (resumeCount <= refreshCount) {
            mDataBinding.refreshLayout.autoRefresh()
        }
    }
}
