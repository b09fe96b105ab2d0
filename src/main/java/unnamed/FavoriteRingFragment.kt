/*
 * Shows favourite ringtones from FavoriteRingViewModel in a list with pull-to-refresh and
 * load-more, and turns a tap into playback. The view model's ringList replaces the whole list and
 * appendList adds a page at the end; both observers stop the matching refresh-layout animation. A
 * tap on a row, on the title or in the more sheet builds a playlist from every row currently in
 * the adapter and hands it to PlayerViewModel starting at the tapped index. It then opens
 * PlayMusicActivity. initView must run before any data arrives, because the observers and taps go
 * through ringAdapter and the bound layout.
 */
package unnamed

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.obsadex.ringelves.ui.home.viewmodel.MoreSheetBean
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.obsadex.ringelves.ui.play.activity.PlayMusicActivity
import com.obsadex.ringelves.ui.play.adapter.MoreSheetAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.csht.cruelmerings.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseLazyFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import snow.player.playlist.Playlist

/**
 * Lists favourite ringtones. Tapping a row or the title plays the whole list from that row, and
 * onRefresh and onLoadMore drive refresh and load-more.
 */
class FavoriteRingFragment : BaseLazyFragment<FavoriteRingViewModel, FragmentFavoriteRingBinding>(), OnRefreshListener, OnLoadMoreListener {
    /**
     * Scoped to this fragment through ViewModelProvider(this) and assigned in initView;
     * playRingtone reads it, so a tap before initView would fail on the lateinit.
     */
    private lateinit var playerViewModel: PlayerViewModel
    private var ringAdapter: RingtoneAdapter? = null

    /**
     * Stays null until the first onRefresh call stores the layout it is given, so finishRefresh
     * and finishLoadMore are skipped until then.
     */
    private var refreshLayout: RefreshLayout? = null

    override fun initDataObserver() {
        mViewModel.apply {
            ringList.observe(this@FavoriteRingFragment){
                // An empty result shows the shared empty layout, and any non-empty one removes it
                // before the rows are set.
                if(it.isEmpty()){
                    ringAdapter?.setEmptyView(R.layout.common_empty_layout)
                }
                else ringAdapter?.removeEmptyView()

                ringAdapter?.setList(it)

                refreshLayout?.finishRefresh()
            }

            // Load-more pages are added after the existing rows instead of replacing them.
            appendList.observe(this@FavoriteRingFragment){
                ringAdapter?.addData(it)
                refreshLayout?.finishLoadMore()
            }
        }
    }

    override fun initView() {
        if (DeviceUtils.isTablet()) {
            mDataBinding.tvTitle.setTextColor(Color.parseColor("#FFCE47FF"))
        }
        // 初始化播放器初始化
        playerViewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)
        bindPlayer(requireContext(), playerViewModel)
        mDataBinding.apply {
            refreshLayout.setEnableLoadMore(true)
            refreshLayout.setOnRefreshListener(this@FavoriteRingFragment)
            refreshLayout.setOnLoadMoreListener(this@FavoriteRingFragment)

            this.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            this.recyclerView.addItemDecoration(
                com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(requireContext())
                    .size(20.dp)
                    .color(0)
                    .showLastDivider()
                    .build()
            )

            // This lambda handles a row's more action and builds a fresh bottom-sheet dialog with
            // a grid of sheet items each time it runs.
            ringAdapter = RingtoneAdapter({ bean, position ->
                val bottomSheetDialog = MoreSheetDialog(requireContext())
                val viewBinding = DialogMoreSheetBinding.inflate(LayoutInflater.from(requireContext()))
                val rvMore = viewBinding.recyclerView
                val moreSheetAdapter = MoreSheetAdapter()
                // Column count: tablets get 6, other devices get 5 if foldable, large-screen or
                // folded, else 3 on TV, else 6 on phones and 4 otherwise. The spacing decoration
                // below computes the same count, so its spacing matches the columns.
                val gridLayoutManager = GridLayoutManager(requireContext(), if (!DeviceUtils.isTablet()) if (DeviceUtils.isFoldable() || DeviceUtils.isLargeScreen() || DeviceUtils.isFolded()) 5 else if (DeviceUtils.isTv()) 3 else if(!DeviceUtils.isPhone())4 else 6 else 6)
                // Guards against stacking a second spacing decoration onto the grid.
                if (rvMore.itemDecorationCount == 0) {
                    rvMore.addItemDecoration(
                        GridSpacingItemDecoration(
                            if (!DeviceUtils.isTablet()) if (DeviceUtils.isFoldable() || DeviceUtils.isLargeScreen() || DeviceUtils.isFolded()) 5 else if (DeviceUtils.isTv()) 3 else if (DeviceUtils.isPhone()) 6 else 4 else 6,
                            10.dp,
                            if (DeviceUtils.isTv()) 8.dp else 0.dp
                        )
                    )
                }
                rvMore.layoutManager = gridLayoutManager
                rvMore.adapter = moreSheetAdapter
                moreSheetAdapter.setList(MoreSheetHelper.sheetItems())
                moreSheetAdapter.setOnItemClickListener { adapter, view, sheetPosition ->
                    val moreBean = adapter.data[sheetPosition] as MoreSheetBean
                    // The callback given here plays the ringtone this sheet was opened for, at its
                    // row position.
                    MoreSheetHelper.showMoreSheet(requireActivity() as AdBaseActivity<*,*>, moreBean, bean, {
                        playRingtone(bean, position)
                    })
                    bottomSheetDialog.dismiss()
                }
                viewBinding.cancel.setOnClickListener {
                    bottomSheetDialog.dismiss()
                }
                bottomSheetDialog.setContentView(viewBinding.root)
                // The container is looked up by id inside the dialog window, and if the window or
                // the view is missing nothing changes.
                bottomSheetDialog.window
                    ?.findViewById<View>(com.jallenia.ad.R.id.design_bottom_sheet)
                    ?.setBackgroundColor(Color.TRANSPARENT)
                bottomSheetDialog.show()
            })
            val headView =
                LayoutInflater.from(requireContext()).inflate(R.layout.head_recently_layout, null)
            // The header is added before the adapter is attached to the list.
            ringAdapter?.addHeaderView(headView)
            this.recyclerView.adapter = ringAdapter

            ringAdapter?.setOnItemClickListener { adapter, view, position ->
                onItemClick(adapter, view, position)
            }

            this.tvTitle.setOnClickListener {
                onPlayFirstClick(it)
            }
        }
    }

    /**
     * autoRefresh starts the layout's refresh, which calls onRefresh, so the layout is stored and
     * the view model is asked for data.
     */
    override fun lazyLoadData() {
        mDataBinding.refreshLayout.autoRefresh()
    }

    /**
     * True only until the first onResume finishes, so the first resume reloads nothing; each later
     * resume calls refreshData, and its result replaces the list through ringList.
     */
    private var firstResume = true

    override fun onResume() {
        super.onResume()

        if(!firstResume)mViewModel.refreshData()
        firstResume = false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_favorite_ring
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position must index an existing row of the adapter's data for the cast to succeed.
        val bean = ringAdapter?.data?.getOrNull(position) as RingtoneBean
        playRingtone(bean, position)
    }

    private fun onPlayFirstClick(view: View) {
        // With no rows a title tap does nothing; otherwise playback starts from row 0.
        val size = ringAdapter?.data?.size ?: 0
        if (size > 0) {
            val bean = ringAdapter?.data?.getOrNull(0) as RingtoneBean
            playRingtone(bean, 0)
        }
    }

    private fun playRingtone(bean: RingtoneBean, position: Int) {
        // Each adapter row becomes one media item in the same order, so position is also the
        // tapped item's index in the playlist. Duration and play count are stored as text, and
        // text that is not a whole number becomes 0: "200" gives 200, while "" or "3:20" give 0.
        val builder = Playlist.Builder()
        ringAdapter?.data?.forEach {
            val musicItem = MediaItem.Builder()
                .setMusicId(it.id)
                .setTitle(it.musicName)
                .setArtist(it.singer)
                .setAlbum(it.desc)
                .setDuration(it.duration.toIntOrNull() ?: 0)
                .autoDuration()
                .setPlayCount(it.playCount.toIntOrNull() ?: 0)
                .setUri(it.url)
                .setIconUri(it.iconUrl)
                .build()
            builder.append(musicItem)
        }
        val playlist = builder.build()
        playerViewModel.setPlaylist(playlist, position, true)
        // The activity receives the tapped bean's id under the "ID" extra.
        startActivity(
            Intent(
                requireContext(), PlayMusicActivity::class.java
            ).putExtra("ID", bean.id)
        )
    }

    /**
     * Keeps the layout so the ringList observer can end its refresh animation once data arrives.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.refreshData()
    }

    /**
     * The layout is not stored here; finishLoadMore in the appendList observer uses the one kept
     * by an earlier onRefresh.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.loadMoreData()
    }
}
