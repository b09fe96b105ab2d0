package unnamed

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.obsadex.ringelves.ui.home.viewmodel.MoreSheetBean
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.obsadex.ringelves.ui.play.activity.PlayMusicActivity
import com.obsadex.ringelves.ui.play.adapter.MoreSheetAdapter
import unnamed.BaseQuickAdapter
import com.csht.cruelmerings.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseLazyFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import snow.player.playlist.Playlist

/**
 * Lists favourite ringtones. Tapping a row or the title plays the whole list from that row, and b
 * and f drive refresh and load-more.
 */
class FavoriteRingFragment : BaseLazyFragment<FavoriteRingViewModel, FragmentFavoriteRingBinding>(), ar0, yq0 {
    private lateinit var playerViewModel: PlayerViewModel
    private var ringAdapter: FavoriteRingAdapter? = null

    private var refreshLayout: qq0? = null

    override fun initDataObserver() {
        mViewModel.apply {
            ringList.observe(this@FavoriteRingFragment){
                // An empty result shows the shared empty layout. Any other result clears it before
                // the list is replaced.
                if(it.isEmpty()){
                    ringAdapter?.setEmptyView(R.layout.common_empty_layout)
                }
                else ringAdapter?.removeEmptyView()

                ringAdapter?.setList(it)

                // This field is set only in b, so before any b call this call reaches nothing.
                refreshLayout?.a()
            }

            appendList.observe(this@FavoriteRingFragment){
                ringAdapter?.addData(it)
                // f does not store its layout, so this call also does nothing until b has run.
                refreshLayout?.d()
            }
        }
    }

    override fun initView() {
        if (isTablet()) {
            mDataBinding.tvTitle.setTextColor(Color.parseColor("#FFCE47FF"))
        }
        // 初始化播放器初始化
        playerViewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)
        PlayerBinder.bindPlayer(requireContext(), playerViewModel)
        mDataBinding.apply {
            // Inside apply, refreshLayout is the binding's view, not the field of the same name.
            refreshLayout.C(true)
            refreshLayout.F(this@FavoriteRingFragment)
            refreshLayout.E(this@FavoriteRingFragment)

            this.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            this.recyclerView.addItemDecoration(
                com.yqritc.recyclerviewflexibledivider.b.a(requireContext())
                    .m(20.dp)
                    .j(0)
                    .l()
                    .p()
            )

            ringAdapter = FavoriteRingAdapter { bean, position ->
                val bottomSheetDialog = MoreSheetDialog(requireContext())
                val viewBinding = DialogMoreSheetBinding.inflate(LayoutInflater.from(requireContext()))
                val rvMore = viewBinding.recyclerView
                val moreSheetAdapter = MoreSheetAdapter()
                // The column count must match the spacing decoration below. For example, a
                // foldable gets 5, a TV 3, a tablet or phone 6, and anything else 4.
                val gridLayoutManager = GridLayoutManager(requireContext(), if (!isTablet()) if (isFoldable() || isLargeScreen() || isFolded()) 5 else if (isTv()) 3 else if(!isPhone())4 else 6 else 6)
                if (rvMore.itemDecorationCount == 0) {
                    rvMore.addItemDecoration(
                        GridSpacingItemDecoration(
                            if (!isTablet()) if (isFoldable() || isLargeScreen() || isFolded()) 5 else if (isTv()) 3 else if (isPhone()) 6 else 4 else 6,
                            10.dp,
                            if (isTv()) 8.dp else 0.dp
                        )
                    )
                }
                rvMore.layoutManager = gridLayoutManager
                rvMore.adapter = moreSheetAdapter
                moreSheetAdapter.setList(MoreSheetHelper.moreSheetList())
                moreSheetAdapter.setOnItemClickListener { adapter, view, sheetPosition ->
                    val moreBean = adapter.data[sheetPosition] as MoreSheetBean
                    // The passed callback plays this row at its list position.
                    MoreSheetHelper.open(requireActivity() as AdBaseActivity<*,*>, moreBean, bean, {
                        playRingtone(bean, position)
                    })
                    bottomSheetDialog.dismiss()
                }
                viewBinding.closeView.setOnClickListener {
                    bottomSheetDialog.dismiss()
                }
                bottomSheetDialog.setContentView(viewBinding.root)
                // This runs after setContentView so the sheet container exists. If the id is not
                // found, the call is skipped.
                bottomSheetDialog.window
                    ?.findViewById<View>(com.jallenia.ad.R.id.design_bottom_sheet)
                    ?.setBackgroundColor(Color.TRANSPARENT)
                bottomSheetDialog.show()
            }
            val headView =
                LayoutInflater.from(requireContext()).inflate(R.layout.head_recently_layout, null)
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

    override fun lazyLoadData() {
        mDataBinding.refreshLayout.m()
        mViewModel.loadData()
    }

    private var firstResume = true

    /**
     * The first resume is skipped, leaving the initial load to lazyLoadData. Every later resume
     * refreshes the list.
     */
    override fun onResume() {
        super.onResume()

        if(!firstResume)mViewModel.refreshData()
        firstResume = false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_favorite_ring
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position must index data. An out-of-range position yields null, and the cast then
        // throws.
        val bean = ringAdapter?.data?.getOrNull(position) as RingtoneBean
        playRingtone(bean, position)
    }

    private fun onPlayFirstClick(view: View) {
        val size = ringAdapter?.data?.size ?: 0
        // On an empty list nothing plays. The check also keeps the cast below from receiving null.
        if (size > 0) {
            val bean = ringAdapter?.data?.getOrNull(0) as RingtoneBean
            playRingtone(bean, 0)
        }
    }

    private fun playRingtone(bean: RingtoneBean, position: Int) {
        // The whole list is queued in data order, so position selects the same row in the
        // playlist.
        val playlist = Playlist.d()
        ringAdapter?.data?.forEach {
            val mediaId = it.id
            val title = it.musicName
            val artist = it.singer
            val description = it.desc
            // Non-numeric text becomes 0. For example, "180" gives 180 but "3:00" gives 0.
            val duration = it.duration.toIntOrNull() ?: 0
            val uri = it.url
            val iconUrl = it.iconUrl
            val musicItem = MediaItem.MediaInfoBuilder()
                .mediaId(mediaId)
                .title(title)
                .artist(artist)
                .description(description)
                .duration(duration)
                .applyDuration()
                .playCount(it.playCount.toIntOrNull() ?: 0)
                .uri(uri)
                .iconUri(iconUrl)
                .build()
            playlist.a(musicItem)
        }
        val list = playlist.c()
        playerViewModel.playPlaylist(list, position, true)
        startActivity(
            Intent(
                requireContext(), PlayMusicActivity::class.java
            ).putExtra("ID", bean.id)
        )
    }

    override fun b(refreshLayout: qq0) {
        this.refreshLayout = refreshLayout
        mViewModel.refreshData()
    }

    override fun f(refreshLayout: qq0) {
        mViewModel.loadMoreData()
    }
}
