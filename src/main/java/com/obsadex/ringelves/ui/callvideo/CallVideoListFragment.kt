/*
 * Shows one category's videos in a grid with pull-to-refresh and load-more. initView hands the
 * category id to the view model and builds the grid. The refresh and load-more callbacks request
 * data, and the videoList and moreVideoList observers then replace or append the adapter's items
 * and end the matching animation. Items of type 2 span a full row and are skipped when a tap opens
 * the preview player. Two EventBus events toggle the ad-feed flag and reload.
 */
package com.obsadex.ringelves.ui.callvideo

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.obsadex.ringelves.event.AddAdStartFeed
import com.obsadex.ringelves.event.RemoveAdStartFeed
import com.obsadex.ringelves.repository.bean.VideoMultiItem
import com.obsadex.ringelves.ui.callvideo.viewmodel.CallVideoListViewModel
import com.jallenia.base.base.AdBaseLazyFragment
import com.jallenia.base.config.ProjectConfig
import com.csht.cruelmerings.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import unnamed.DeviceUtils
import unnamed.FragmentCallVideoVpBinding
import unnamed.GridSpacingItemDecoration
import unnamed.PlayerViewModel
import unnamed.bindPlayer
import unnamed.dp
import unnamed.VideoAdapter

/**
 * 视频列表 ViewPager Fragment
 *
 * - 配合 ViewPager2 使用，每个 Tab 一个 Fragment
 * - 功能：下拉刷新、上拉加载、视频网格列表展示
 *
 * 继承自 [AdBaseLazyFragment]，实现懒加载策略
 */
class CallVideoListFragment : AdBaseLazyFragment<CallVideoListViewModel, FragmentCallVideoVpBinding>(),
    OnRefreshListener,
    OnLoadMoreListener {

    private var videoAdapter: VideoAdapter? = null

    /**
     * Captured in onRefresh, so it stays null until the first refresh, and the safe calls in the
     * load callbacks finish nothing before then.
     */
    private var refreshLayout: RefreshLayout? = null

    companion object {
        fun newInstance(id: String, single: Boolean) : CallVideoListFragment {
            val fragment = CallVideoListFragment()
            val args = Bundle()
            // Only the id is stored; initView reads it back under the same key.
            args.putString("id", id)
            fragment.arguments = args
            return fragment
        }
    }

    /** PlayerViewModel，首次使用时创建 */
    private val sharedViewModel: PlayerViewModel by lazy {
        // Scoped to this fragment through ViewModelProvider(this), so each page in the pager gets
        // its own instance.
        ViewModelProvider(this).get(PlayerViewModel::class.java)
    }

    /**
     * 首次加载列表（分页第一页）
     * @param videoList 首页视频
     */
    private fun onListLoaded(videoList: List<VideoMultiItem>) {
        // An empty result swaps in the empty layout and a non-empty one removes it, so the
        // placeholder never shows beside items.
        if (videoList.isEmpty()) {
            videoAdapter?.setEmptyView(R.layout.common_empty_layout)
        } else {
            videoAdapter?.removeEmptyView()
        }

        // setList replaces everything, as a refresh needs; onMoreListLoaded appends instead.
        videoAdapter?.setList(videoList)
        refreshLayout?.finishRefresh()
    }

    /**
     * 加载更多视频
     * @param dataList 新增视频列表
     */
    private fun onMoreListLoaded(dataList: List<VideoMultiItem>) {
        // An empty page still ends the load-more state, so the footer does not keep spinning.
        videoAdapter?.addData(dataList)
        refreshLayout?.finishLoadMore()
    }

    /**
     * 视频点击事件 → 跳转播放页
     */
    private fun onVideoItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // 1) 取出 adapter 数据
        val data = adapter.data as List<VideoMultiItem>

        // 2) 当前点击的 item
        val hitItem = data[position]

        // 3) 构建只包含视频的列表（剔除类型为 2 的条目）
        val onlyVideoList = ArrayList<VideoMultiItem>()
        // Example: for data [V0, row of type 2, V1], a tap at position 2 gives onlyVideoList [V0,
        // V1] and index 1, the position the player opens at.
        for (item in data) {
            if (item.itemType != 2) {
                onlyVideoList.add(item)
            }
        }

        // 4) 点击条目在视频列表中的位置（被剔除的条目返回 -1）
        val index = onlyVideoList.indexOf(hitItem)
        // A full-row entry is not a video and opens nothing.
        if (index < 0) return

        // 5) VideoBean 转换
        val videoList = onlyVideoList.mapNotNull { it.videoBean }

        // 6) 跳转至播放界面
        CallPreviewActivity.startActivity(
            requireContext(),
            index,
            ArrayList(videoList)
        )
    }

    override fun lazyLoadData() {
        // autoRefresh runs the header animation and calls onRefresh, so the first page takes the
        // same path as a manual pull.
        mDataBinding.refreshLayout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.refresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The layout passed in is not kept; onMoreListLoaded finishes through the instance that
        // onRefresh stored.
        mViewModel.loadMore()
    }

    override fun getLayoutId(): Int = R.layout.fragment_call_video_vp

    override fun initVar() {
        super.initVar()
        // This is the first read of sharedViewModel, so this call creates it.
        bindPlayer(requireContext(), sharedViewModel)
    }

    override fun initView() {
        // A missing argument falls back to an empty id, which is still passed to loadVideos.
        val id = arguments?.getString("id") ?: ""
        mViewModel.loadVideos(id)

        // 1) 决定列数
        val spanCount = when {
            // The first matching type wins: D, E, F and H get 2 columns, G gets 4, and any other
            // device gets 3.
            DeviceUtils.isTypeD() -> 2
            DeviceUtils.isTypeE() -> 2
            DeviceUtils.isTypeF() -> 2
            DeviceUtils.isTypeG() -> 4
            DeviceUtils.isTypeH() -> 2
            else -> 3
        }

        // 2) 取出 recycler
        val recycler = mDataBinding.recyclerView

        // 3) 创建 LayoutManager
        val gridLayoutManager = GridLayoutManager(requireContext(), spanCount)

        // 4) recycler 基本配置
        recycler.layoutManager = gridLayoutManager
        recycler.addItemDecoration(
            GridSpacingItemDecoration(
                spanCount,
                10.dp,
                0.dp
            )
        )

        // 5) 绑定 SpanSizeLookup
        gridLayoutManager.spanSizeLookup = GridSpanSizeLookup(recycler, spanCount)

        // 6) 初始化 adapter
        videoAdapter = VideoAdapter()
        recycler.adapter = videoAdapter
        // Load-more is switched on explicitly; both events come back through the listener
        // interfaces this fragment implements.
        mDataBinding.refreshLayout.setEnableLoadMore(true)

        mDataBinding.refreshLayout.setOnRefreshListener(this)
        mDataBinding.refreshLayout.setOnLoadMoreListener(this)

        // 7) item click 逻辑
        videoAdapter?.setOnItemClickListener { adapter, view, position ->
             onVideoItemClick(adapter, view, position)
        }
    }

    override fun initDataObserver() {
        // videoList carries a first page, which replaces the items; moreVideoList carries a
        // following page, which is appended.
        mViewModel.videoList.observe(this) {
            onListLoaded(it)
        }
        mViewModel.moreVideoList.observe(this) {
            onMoreListLoaded(it)
        }
    }

    override fun regEvent(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        // Both handlers write the shared ProjectConfig.removeAdFeed flag and then refresh this
        // list.
        ProjectConfig.removeAdFeed = true
        mViewModel.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddAdStartFeedEvent(event: AddAdStartFeed) {
        ProjectConfig.removeAdFeed = false
        mViewModel.refresh()
    }

}
