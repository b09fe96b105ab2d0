/*
 * A vertically paged, short-video feed where one shared VideoView moves into whichever page is
 * selected and plays there, muted and looping. Items first come from the fragment arguments and
 * are then replaced by the list observed on the activity-scoped view model; appendVideos can add
 * pages at the end. Page-change callbacks record the scroll direction, pass the playing position
 * to the cache manager for preloading, and post playPosition. playPosition finds the attached
 * holder for that page, detaches the player from its old container and attaches it to the new one.
 * Aria downloads are registered in initVar and removed and unregistered in onDestroy.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.arialyy.aria.core.Aria
import com.obsadex.ringelves.repository.bean.VideoBean
import com.obsadex.ringelves.repository.bean.VideoMultiItem
import com.obsadex.ringelves.ui.play.activity.SetCallShowActivity
import com.obsadex.ringelves.ui.play.activity.SetWallpagerActivity
import com.obsadex.ringelves.ui.play.adapter.TikTokAdapter
import com.obsadex.ringelves.ui.video.TikTokController
import com.obsadex.ringelves.ui.video.TikTokRenderFactory
import com.obsadex.ringelves.ui.video.TikTokView
import com.obsadex.ringelves.ui.video.VideoCacheManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csht.cruelmerings.R
import com.jallenia.base.base.AdBaseLazyFragment
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.Utils
import com.google.gson.Gson
import com.like.LikeButton
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

class TikTokVideoFragment : AdBaseLazyFragment<VideoListViewModel, FragmentTiktokBinding>() {

    /**
     * Scoped to the activity, so this instance is shared with anything else that asks the
     * activity's provider for it.
     */
    private val viewModel: VideoListViewModel by lazy {
        ViewModelProvider(requireActivity()).get(VideoListViewModel::class.java)
    }
    /**
     * Scoped to this fragment. It is created in initView before bindPlayer, and the wallpaper,
     * call-show and resume paths all use it.
     */
    private lateinit var playerViewModel: PlayerViewModel

    companion object {
        /**
         * The bundle keys written here are the ones initVar and lazyLoadData read back.
         */
        fun newInstance(
            index: Int = 0,
            videoList: ArrayList<VideoBean> = ArrayList(),
            showVideoLabel: Boolean = true,
        ): TikTokVideoFragment {
            val fragment = TikTokVideoFragment()
            val bundle = Bundle().apply {
                putInt("index", index)
                putParcelableArrayList("data", videoList)
                putBoolean("show_video_label", showVideoLabel)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Called from playPosition when the page second from last starts.
     */
    interface OnNearEndListener {
        fun onNearEnd()
    }

    private var videoView: VideoView? = null
    /**
     * The page that playPosition last matched to an attached holder. onPageSelected skips a page
     * equal to it, and the preload manager receives it on every scroll-state change.
     */
    private var currentPosition = 0
    private lateinit var tikTokAdapter: TikTokAdapter
    private lateinit var preloadManager: VideoCacheManager
    private var videoController: TikTokController? = null
    private lateinit var recyclerView: RecyclerView
    /**
     * True when the pager has moved to a lower index than the page where the drag began.
     */
    private var scrollingUp = false
    private var initialIndex = 0
    private lateinit var videos: MutableList<VideoMultiItem>
    private var nearEndListener: OnNearEndListener? = null
    /**
     * Set on PAUSED and cleared on the next PLAYING, so the PLAYING handler can tell a resume from
     * a first start.
     */
    private var playbackPending = false

    private var showVideoLabel = true

    override fun getLayoutId() = R.layout.fragment_tiktok
    /**
     * The videos list must be assigned here before initViewPager builds the adapter from it,
     * because videos is lateinit.
     */
    override fun initVar() {
        Aria.download(this).register()
        preloadManager = VideoCacheManager.getInstance(requireContext())
        arguments?.let {
            // A missing "index" gives 0, which makes scrollToInitialPage play the first page
            // directly.
            initialIndex = it.getInt("index")
            // 获取ArrayList<Parcelable>的数据
            val dataList =
                it.getParcelableArrayList<VideoBean>("data")

            // 进行类型转换
            videos = toVideoItems(dataList ?: ArrayList())
            showVideoLabel = it.getBoolean("show_video_label")
        }
    }

    override fun initDataObserver() {
        // 观察 ViewModel 中的视频列表
        viewModel.videoList.observe(this) { videoBeans ->
            onVideoListChanged(videoBeans)
        }
    }

    /**
     * An empty list clears the adapter and swaps the loading view for the empty layout. A
     * non-empty list replaces every item, and appendVideos then posts playback of page 0.
     */
    private fun onVideoListChanged(videoBeans: List<VideoBean>) {
        LogUtil.d("VideoFeed", "视频显示，" + Gson().toJson(videoBeans))
        // 处理视频数据，刷新 Adapter
        if (videoBeans.isEmpty()) {
            // 当视频列表为空时设置空视图
            tikTokAdapter.setList(ArrayList())
            tikTokAdapter.setEmptyView(R.layout.video_empty_layout)
        } else {
            // 有数据时替换现有视频列表
            appendVideos(videoBeans, true)
        }
    }

    /**
     * The player must exist before the pager can trigger playPosition. Scrolling is posted so the
     * pager has laid out its children first. The listeners come last because tikTokAdapter is
     * assigned in initViewPager.
     */
    override fun initView() {
        playerViewModel = ViewModelProvider(this)[PlayerViewModel::class.java]
        bindPlayer(requireContext(), playerViewModel)

        // 初始化播放器
        initVideoPlayer()

        // 初始化ViewPager
        initViewPager()

        // 滑到初始位置
        mDataBinding.viewPager.post { scrollToInitialPage() }

        // 设置adapter监听器
        setupAdapterListeners()
    }

    private fun setupAdapterListeners() {
        // 设置收藏监听
        tikTokAdapter.setCollectListener(object : TikTokAdapter.CollectListener {
            // The request asks for the opposite of the current flag, but the callback result alone
            // picks the branch: true marks the item collected and adds one, false marks it
            // uncollected and subtracts one, with a floor of zero. For example, "5" with true
            // gives "6"; "0" with false gives -1, which is clamped to "0". A null or non-numeric
            // count counts as 0.
            override fun onCollectClick(isCollect: Boolean, position: Int) {
                // The item must carry a videoBean, otherwise the !! throws.
                val videoBean = tikTokAdapter.data[position].videoBean!!
                val isCurrent = videoBean.isCollect?.toIntOrNull() == 1
                // 改变点赞数量
                viewModel.collectVideo(videoBean.id, !isCurrent) { result ->
                    if (result) {
                        // 收藏数量+1
                        videoBean.isCollect = "1"
                        var count = videoBean.collectCount?.toIntOrNull() ?: 0
                        // 点赞数量+1
                        count++
                        videoBean.collectCount = count.toString()
                        // A page scrolled away meanwhile has no view to update.
                        (tikTokAdapter.getViewByPosition(
                            position = position,
                            viewId = R.id.tv_like_num
                        ) as? TextView)
                            ?.text = count.toString()
                    } else {
                        // 收藏数量-1
                        videoBean.isCollect = "0"
                        var count = videoBean.collectCount?.toIntOrNull() ?: 0
                        count--
                        if (count < 0) {
                            count = 0
                        }
                        videoBean.collectCount = count.toString()
                        // A page scrolled away meanwhile has no view to update.
                        (tikTokAdapter.getViewByPosition(
                            position = position,
                            viewId = R.id.tv_like_num
                        ) as? TextView)
                            ?.text = count.toString()
                    }
                }
            }
        })
        // 子view的点击事件
        tikTokAdapter.setOnItemChildClickListener { adapter, view, position ->
            val videoBean = tikTokAdapter.data[position].videoBean!!
            // The close button opens a VIP or normal bottom sheet depending on
            // DeviceHelper.isVip(); both sheets use the same tag.
            when (view.id) {
                R.id.tv_close -> {
                    // 弹出底部对话框
                    val dialog = if (DeviceHelper.isVip()) {
                        VipBottomDialog()
                    } else {
                        NormalBottomDialog()
                    }
                    dialog.show(
                        requireActivity().supportFragmentManager,
                        NormalBottomDialog::class.java.simpleName
                    )
                }
                // 设置为壁纸
                R.id.tv_wallpaper -> {
                    openWallpaperSetting(videoBean)
                    return@setOnItemChildClickListener
                }

                // 设置为来电秀
                R.id.tv_call_show -> {
                    openCallShowSetting(videoBean)
                    return@setOnItemChildClickListener
                }
            }
        }
    }

    /**
     * Page indices for which onPlaybackReset has already run. This code only ever adds to the
     * list.
     */
    private var resetPositions = mutableListOf<Int>()
    /**
     * One VideoView and controller serve every page. playPosition reparents them instead of
     * creating a player per page.
     */
    private fun initVideoPlayer() {
        videoView = VideoView(requireContext())
        videoView?.setLooping(true)
        videoView?.setRenderViewFactory(TikTokRenderFactory.create())

        videoController = TikTokController(requireContext())
        videoView?.setVideoController(videoController)
        videoView?.setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            // Tracks the page at pause time. It is separate from the pager callback's field of the
            // same name.
            private var lastPosition = 0

            override fun onPlayStateChanged(playState: Int) {
                when (playState) {
                    BaseVideoView.STATE_PLAYING -> {
                        // A PLAYING state after a PAUSED one counts as a resume. onPlaybackReset
                        // runs only when the page did not change during the pause, and at most
                        // once per page position, because the position is then kept in
                        // resetPositions.
                        if (playbackPending) {
                            // 播放重置
                            val curr = mDataBinding.viewPager.currentItem
                            // Example: paused on page 3 and resumed on page 3 runs the reset and
                            // records 3; a later pause and resume on page 3 does nothing. Pausing
                            // on 3 and resuming on 4 skips the reset but still clears the pending
                            // flag.
                            if (lastPosition == curr && !resetPositions.contains(curr)) {
                                onPlaybackReset()
                                resetPositions.add(mDataBinding.viewPager.currentItem)
                            }
                            playbackPending = false
                        }
                    }
                    BaseVideoView.STATE_PAUSED -> {
                        lastPosition = mDataBinding.viewPager.currentItem
                        playbackPending = true
                    }
                }
            }
        })
    }

    /**
     * At index 0 the pager is already on page 0 and onPageSelected would skip it because
     * currentPosition is 0, so playback is started directly. Any other index jumps without
     * animation, which fires onPageSelected and so playPosition.
     */
    private fun scrollToInitialPage() {
        if (initialIndex == 0) {
            // 播放第一个
            playPosition(0)
        } else {
            // 滑到指定位置
            mDataBinding.viewPager.setCurrentItem(initialIndex, false)
        }
    }

    private fun initViewPager() {
        // Keeps up to four pages on each side bound, so nearby holders stay attached to the
        // RecyclerView that playPosition scans.
        mDataBinding.viewPager.offscreenPageLimit = 4

        tikTokAdapter = TikTokAdapter(videos, showVideoLabel)
        mDataBinding.viewPager.adapter = tikTokAdapter
        // The loading layout shows until the first list arrives.
        tikTokAdapter.setEmptyView(R.layout.common_list_loading_layout)

        // 监听
        mDataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            private var lastPosition = 0

            // DRAGGING records the start page for direction checks. IDLE reports to onPageIdle and
            // every other state to onPageScrolling. currentPosition changes only in the posted
            // playPosition, so during a scroll it still holds the page that was playing.
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    lastPosition = mDataBinding.viewPager.currentItem
                }
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    preloadManager.onPageIdle(currentPosition, scrollingUp)
                } else {
                    preloadManager.onPageScrolling(currentPosition, scrollingUp)
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)

                // Dragging forward from 5, the reported position stays 5 until the move settles at
                // 6, so scrollingUp turns false only then. Dragging back, the position drops to 4
                // at once, so scrollingUp turns true immediately.
                if (position == lastPosition) {
                    return
                }
                scrollingUp = position < lastPosition
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == currentPosition) {
                    return
                }
                // Posted so the new page's holder is attached before playPosition looks for it.
                mDataBinding.viewPager.post {
                    playPosition(position)
                }
            }
        })

        // 获取内部的 RecyclerView
        recyclerView = mDataBinding.viewPager.getChildAt(0) as RecyclerView
    }

    /*
    设置来电秀
    */
    private fun openCallShowSetting(videoBean: VideoBean) {
        // Playback is paused before the new screen opens. When the video is already cached, the
        // local cache path is passed along with the bean; otherwise only the bean is sent.
        playerViewModel.pausePlayback()
        val videoCacheManager = VideoCacheManager.getInstance(Utils.getApp())
        if (videoCacheManager.isCached(videoBean.videoUrl)) {
            val cachePath = videoCacheManager.getCachePath(videoBean.videoUrl)
            val intent = Intent(requireContext(),SetCallShowActivity::class.java)//更新来电秀
            intent.putParcelableArrayListExtra("data", arrayListOf(videoBean))
            intent.putExtra("path",cachePath)
            startActivity(intent)
        }else{
            val intent = Intent(requireContext(),SetCallShowActivity::class.java)
            intent.putParcelableArrayListExtra("data", arrayListOf(videoBean))
            startActivity(intent)
        }
    }

    /*
    设置壁纸
    */
    private fun openWallpaperSetting(videoBean: VideoBean) {
        // Pauses playback and passes the single bean together with the label flag to the wallpaper
        // screen.
        playerViewModel.pausePlayback()
        val intent =
            Intent(requireContext(), SetWallpagerActivity::class.java)
        intent.putParcelableArrayListExtra("data", arrayListOf(videoBean))
        intent.putExtra("show_video_label", showVideoLabel)
        startActivity(intent)
    }

    /**
     * When the list is empty after the optional clear, the new items replace the adapter contents
     * and page 0 plays after layout. Otherwise the items are added at the end and only that range
     * is notified: with 10 items, appending 5 calls notifyItemRangeInserted(10, 5). With
     * replaceAll and an empty input, the adapter is emptied and playFirstItem returns at once.
     */
    fun appendVideos(list: List<VideoBean>, replaceAll: Boolean) {
        if (replaceAll) {
            this.videos.clear()
        }
        if (videos.isEmpty()) {
            videos.addAll(toVideoItems(list))
            tikTokAdapter.setList(videos)
            mDataBinding.viewPager.post {
                playFirstItem()
            }
        } else {
            val oldSize = this.videos.size
            videos.addAll(toVideoItems(list))
            tikTokAdapter.notifyItemRangeInserted(oldSize, list.size)
        }
    }

    private fun playFirstItem() {
        playPosition(0)
    }

    /**
     * Only attached children are searched. If the page's holder is not attached, nothing plays and
     * currentPosition stays the same. With 10 items, starting page 8 calls onNearEnd.
     */
    private fun playPosition(position: Int) {
        if (videos.isEmpty()) {
            return
        }
        // 当前已附加到 RecyclerView 的子 View 个数
        val childCount = recyclerView.childCount
        for (i in 0 until childCount) {
            val itemView = recyclerView.getChildAt(i)
            val holder = itemView.tag as? BaseViewHolder

            if (holder != null && holder.layoutPosition == position) { //在可视范围(划出去的不算)播放
                currentPosition = position
                if (position == videos.size - 2) {
                    if (nearEndListener != null) {
                        nearEndListener!!.onNearEnd()
                    }
                }
                val itemViewType = holder.itemViewType
                // 1 为视频条目
                if (itemViewType == 1) {
                    // The player is released and removed from its previous container before it is
                    // pointed at the URL that the cache manager returns for this item.
                    videoView?.release()
                    videoView?.let {
                        (it.parent as? ViewGroup)?.removeView(it)
                    }
                    val item = videos[position]
                    var playUrl = preloadManager.getPlayUrl(item.videoBean?.videoUrl)
                    LogUtil.e("startPlay: " + "position: " + position + "  url: " + playUrl)

                    videoView?.setUrl(playUrl)


                    val tikTokView = holder.getView<TikTokView>(R.id.tiktok_View)
                    val container = holder.getView<ConstraintLayout>(R.id.cl_container)
                    val likeButton = holder.getView<LikeButton>(R.id.btn_like)
                    val likeNum = holder.getView<TextView>(R.id.tv_like_num)
                    val ivHead = holder.getView<ImageView>(R.id.iv_head)

                    // The cover loads 200 ms later; loadCover checks isAdded in case the fragment
                    // has gone by then.
                    ivHead.postDelayed({
                        loadCover(item, ivHead)
                    }, 200)


                    videoController?.addControlComponent(tikTokView, true)
                    // Index 0 puts the video behind the page's other children, because lower
                    // indices draw first.
                    container.addView(videoView, 0)
                    videoView?.setMute(true)
                    videoView?.start()

                    onVideoStarted()
                } else if (itemViewType == 2) {
                    // A non-video page pauses the shared player instead of moving it.
                    videoView?.pause()

                }
                break
            }
        }
    }

    private fun loadCover(
        item: VideoMultiItem,
        ivHead: ImageView
    ) {
        // The delayed load may come after the page has gone.
        if (!isAdded) return
        Glide.with(requireContext())
            .load(item.videoBean?.coverImgUrl ?: "")
            .error(R.drawable.icon_app_logo)
            .into(ivHead)
    }

    override fun lazyLoadData() {
        // 获取ArrayList<Parcelable>的数据
        val dataList = arguments?.getParcelableArrayList<VideoBean>("data") ?: ArrayList()
        dataList.isEmpty()
    }

    private fun onPlaybackReset() {
    }

    override fun loadData() {

    }

    private fun onVideoStarted() {
    }

    /**
     * Closes any loading dialog, releases the player, and removes every Aria task tied to this
     * fragment before unregistering it.
     */
    override fun onDestroy() {
        super.onDestroy()
        LoadingUtils.closeDialog()
        // 停止播放
        videoView?.release()
        Aria.download(this).removeAllTask(true)
        Aria.download(this).unRegister()
    }

    override fun onPause() {
        super.onPause()
        // The pause runs 200 ms later, and the lambda reads videoView at that moment.
        videoView?.postDelayed({
            videoView?.pause()
        }, 200)
    }

    override fun onResume() {
        super.onResume()
        // On pads and foldables the status bar icons are set to light.
        if (DeviceUtils.isPad()){
            com.gyf.immersionbar.ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init()
        }else if (DeviceUtils.isFoldable()){
            com.gyf.immersionbar.ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init()
        }
        // The player and view model resume only when the current page is a video item (type 1).
        if (tikTokAdapter.getItemViewType(mDataBinding.viewPager.currentItem) == 1) {
            videoView?.resume()
            playerViewModel.play()
        }
    }

    /**
     * Each bean becomes a type-1 item, the type that playPosition treats as video, and the input
     * order is kept.
     */
    private fun toVideoItems(videos: List<VideoBean>): MutableList<VideoMultiItem> {
        val items: MutableList<VideoMultiItem> = ArrayList()
        for (videoBean in videos) {
            items.add(VideoMultiItem(videoBean, 1))
        }
        return items
    }
}
