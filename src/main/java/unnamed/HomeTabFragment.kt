/*
 * Shows one category's ringtones in a pull-to-refresh, load-more list, where a tap plays the whole
 * list and a per-row action opens a grid of extra actions. initView reads the id and home flag
 * from the arguments, passes the id to HomeViewModel and builds the adapter. onRefresh and
 * onLoadMore then ask the view model for pages. Its two LiveData streams replace or append rows,
 * then close the matching indicator. A row tap turns every row into a Playlist for PlayerViewModel
 * and opens PlayMusicActivity, and bus events flip the global feed-ad flag and redraw the rows.
 */
package unnamed

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsadex.ringelves.event.AddAdStartFeed
import com.obsadex.ringelves.event.RemoveAdStartFeed
import com.obsadex.ringelves.ui.home.viewmodel.HomeViewModel
import com.obsadex.ringelves.ui.home.viewmodel.MoreSheetBean
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.obsadex.ringelves.ui.play.activity.PlayMusicActivity
import com.obsadex.ringelves.ui.play.adapter.MoreSheetAdapter
import com.obsadex.ringelves.util.SettingsNavigator
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.AdBaseLazyFragment
import com.jallenia.base.config.ProjectConfig
import com.csht.cruelmerings.R
import org.greenrobot.eventbus.Subscribe
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import snow.player.playlist.Playlist
import org.greenrobot.eventbus.ThreadMode

class HomeTabFragment : AdBaseLazyFragment<HomeViewModel, FragmentHomeVpBinding>(), OnLoadMoreListener, OnRefreshListener {

    /**
     * Stays null until onRefresh or onLoadMore has run, so a list that arrives earlier skips the
     * finish call.
     */
    private var refreshLayout: RefreshLayout? = null

    companion object {
        /**
         * The "id" and "is_home" keys written here must match the keys read back in initView.
         */
        fun newInstance(id: String, isHome: Boolean): HomeTabFragment {
            val fragment = HomeTabFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putBoolean("is_home", isHome)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Null until initView runs, so the observers, the click handler and the event handlers all use
     * safe calls on it.
     */
    private var adapter: RingtoneAdapter? = null
    /**
     * Scoped to this fragment through ViewModelProvider(this), and first created when initVar
     * touches it.
     */
    private val playerViewModel: PlayerViewModel by lazy {
        ViewModelProvider(this).get(PlayerViewModel::class.java)
    }

    override fun getLayoutId()=R.layout.fragment_home_vp

    override fun initDataObserver() {
        // An empty list shows the shared empty layout and a non-empty list removes it, before the
        // rows are replaced. finishRefresh runs even when the adapter is still null.
        mViewModel.refreshListLiveData.observe(this){
            adapter?.let { adapter->
                if (it.isEmpty()) {
                    adapter.setEmptyView(R.layout.common_empty_layout)
                } else {
                    adapter.removeEmptyView()
                }
                adapter.setList(it)
            }
            refreshLayout?.finishRefresh()
        }

        // Appends a page after the current rows without touching the empty view, then closes the
        // load-more footer.
        mViewModel.appendListLiveData.observe(this){
            adapter?.addData(it)
            refreshLayout?.finishLoadMore()
        }
    }

    override fun initVar() {
        super.initVar()
        bindPlayer(requireContext(), playerViewModel)
    }

    override fun initView() {
        // A missing id becomes "". getBoolean returns false for an absent key, so the true default
        // applies only when the arguments bundle itself is null.
        val id = arguments?.getString("id") ?: ""
        isHome = arguments?.getBoolean("is_home") ?: true

        // The category id must reach the view model before any refresh or load-more request uses
        // it.
        mViewModel.setCategoryId(id)

        // The more action opens the bottom sheet for that row, and setCrbt opens the ringtone
        // settings screen with the row's id.
        adapter = RingtoneAdapter(
            moreListener = { item, position -> showMoreSheet(item, position) },
            setCrbt = { item ->
                val context = requireActivity()
                SettingsNavigator.navigateToRingtone(context, item.id)
            }
        )
        mDataBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Color 0 is a fully transparent ARGB int, so this divider only adds 16dp of space,
            // including after the last row.
            addItemDecoration(
                com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(requireContext())
                    .color(0)
                    .size(16.dp)
                    .showLastDivider()
                    .build()
            )
            // Qualified because inside apply a bare adapter would refer to the RecyclerView's own
            // property.
            adapter = this@HomeTabFragment.adapter
        }
        adapter?.setOnItemClickListener { quickAdapter, view, position ->
            onRingtoneItemClick(quickAdapter, view, position)
        }

        // Both gestures are routed to this fragment, which records the layout and forwards the
        // request along with isHome.
        mDataBinding.refreshLayout.setEnableLoadMore(true)
        mDataBinding.refreshLayout.setOnRefreshListener(this)
        mDataBinding.refreshLayout.setOnLoadMoreListener(this)
    }

    /**
     * Starts the refresh animation and requests the first data from the view model.
     */
    override fun lazyLoadData() {
        mDataBinding.refreshLayout.autoRefresh()

        mViewModel.loadData()
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.refresh(isHome)
    }

    /**
     * 上拉加载更多
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.loadMore(isHome)
    }

    /**
     * Defaults to true and is overwritten in initView. It is sent with every refresh and load-more
     * request.
     */
    private var isHome = true

    private fun onRingtoneItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // getOrNull turns an out-of-range row into a null id, which becomes "" in the intent extra.
        val item = this.adapter?.data?.getOrNull(position)
        // The tapped position later becomes the playlist start index, and the row's id becomes the
        // intent extra.
        playPlaylist(item?.id, position)
    }

    /**
     * 播放详情
     */
    private fun playPlaylist(itemId: String?, position: Int) {

        // Every current row goes into the playlist, so the player can move through the whole list
        // starting at the tapped position.
        val builder = Playlist.Builder()

        // 关键点：把当前列表所有歌都塞进去
        adapter?.data?.forEach {
            // Numeric strings are parsed leniently. For example, a duration of "185" gives 185,
            // while "" or "3:05" gives 0 instead of throwing.
            val mediaItem = MediaItem.Builder()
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
            builder.append(mediaItem)
        }

        val playlist = builder.build()
        playerViewModel.setPlaylist(playlist, position, true)

        val intent = Intent(requireContext(), PlayMusicActivity::class.java)
        // A null id is sent as "", so the "ID" extra is always present.
        intent.putExtra("ID",itemId?:"")
        this@HomeTabFragment.startActivity(intent)
    }

    /**
     * 显示底部更多列表
     */
    private fun showMoreSheet(item: RingtoneBean, position: Int) {
        val dialog = MoreSheetDialog(requireContext())
        val binding = DialogMoreSheetBinding.inflate(LayoutInflater.from(requireContext()))

        val rv = binding.recyclerView
        val sheetAdapter = MoreSheetAdapter()
        // The first matching check wins. A device that is both a tablet and wide gets 6 columns, a
        // device that is only wide gets 3, and one matching no check gets 4.
        val spanCount = when {
            DeviceUtils.isTablet() -> 6
            DeviceUtils.isFoldable() || DeviceUtils.isFlip() || DeviceUtils.isLargeScreen() -> 5
            DeviceUtils.isSmallScreen() -> 6
            DeviceUtils.isWideScreen() -> 3
            DeviceUtils.isPhone() || DeviceUtils.isCompact() || DeviceUtils.isTv() -> 6
            else -> 4 // 默认
        }
        val layoutManager = GridLayoutManager(requireContext(), spanCount)
        // Adds the spacing decoration only when the RecyclerView has none, so decorations do not
        // stack.
        if (rv.itemDecorationCount == 0) {
            val horizontalSpacing = 10.dp

            // Rows get 8dp of vertical spacing only on wide screens and none elsewhere.
            val verticalSpacing = if (DeviceUtils.isWideScreen()) 8.dp else 0.dp

            rv.addItemDecoration(
                GridSpacingItemDecoration(spanCount, horizontalSpacing, verticalSpacing)
            )
        }
        rv.layoutManager = layoutManager
        rv.adapter = sheetAdapter
        sheetAdapter.setList(MoreSheetHelper.sheetItems())

        // item 点击
        sheetAdapter.setOnItemClickListener { a, v, p ->
            val moreItem = a.data[p] as MoreSheetBean
            // Passes the chosen action, the ringtone row and a callback that replays playPlaylist
            // with the same id and position. The sheet closes after the helper returns.
            MoreSheetHelper.showMoreSheet(
                requireActivity() as AdBaseActivity<*, *>,
                moreItem,
                item,
                { playPlaylist(item.id, position) }
            )
            dialog.dismiss()
        }

        // 取消按钮
        binding.cancel.setOnClickListener { dialog.dismiss() }

        dialog.setContentView(binding.root)

        // 背景透明
        dialog.window?.findViewById<View>(com.jallenia.ad.R.id.design_bottom_sheet)
            ?.setBackgroundColor(Color.TRANSPARENT)
        dialog.show()
    }

    override fun regEvent(): Boolean {
        return true
    }

    /**
     * Event接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        // Both handlers set the shared flag first and then rebind every row, so visible rows
        // reflect the new value.
        ProjectConfig.removeAdFeed = true // 移除广告
        adapter?.notifyDataSetChanged()
    }

    /**
     * Event接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddAdStartFeedEvent(event: AddAdStartFeed) {
        ProjectConfig.removeAdFeed = false // 不移除广告
        adapter?.notifyDataSetChanged()
    }

}
