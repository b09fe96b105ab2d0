/*
 * Vertical short-video pager in which one shared VideoView is moved into whichever ViewPager2 page
 * becomes current and plays a URL from the preload cache manager. The arguments from newInstance
 * supply the start index, the video list and a label flag. initVar reads them into lateinit
 * fields, which must be set before initView builds the player and pager. Page callbacks track drag
 * direction and the current page, report scroll state to the preload manager and post startPlay.
 * The Aria download registration lasts from initVar until onDestroy, and the lifecycle hooks
 * pause, resume and release the single player.
 */
package unnamed

import android.os.Bundle
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.arialyy.aria.core.Aria
import com.obsadex.ringelves.repository.bean.VideoBean
import com.obsadex.ringelves.repository.bean.VideoMultiItem
import com.obsadex.ringelves.ui.play.adapter.TikTokAdapter
import com.obsadex.ringelves.ui.video.TikTokController
import com.obsadex.ringelves.ui.video.TikTokRenderFactory
import com.obsadex.ringelves.ui.video.TikTokView
import com.obsadex.ringelves.ui.video.VideoCacheManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csht.cruelmerings.R
import com.jallenia.base.base.AdBaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.LogUtil
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

class TikTokFragment : AdBaseLazyFragment<BaseViewModel<*>, FragmentTiktokBinding>() {

    /**
     * The one player reused for every page; it stays null until initPlayer runs.
     */
    private var player: VideoView? = null
    private var controller: TikTokController? = null

    private lateinit var mPreloadManager: VideoCacheManager
    private lateinit var tikTokAdapter: TikTokAdapter
    private lateinit var recyclerView: RecyclerView
    private var initialIndex: Int = 0
    private lateinit var videos: MutableList<VideoMultiItem>
    /**
     * Set when playback pauses and cleared on the next transition to playing.
     */
    private var pendingPlay = false

    /**
     * Filled only when playback resumes on the same page where it was paused, with each page
     * recorded once.
     */
    private val playedPositions = mutableListOf<Int>()

    /**
     * True when the current scroll went to a lower index than the page where the drag started.
     */
    private var scrollingUp = false
    /**
     * The page that the player was last attached to. It starts at 0, so onPageSelected ignores
     * page 0 and restoreInitialPage starts that page itself.
     */
    private var currentPosition = 0

    /**
     * Notified when playback reaches the second-to-last page; if null, nothing is notified.
     */
    private var loadMoreListener: OnNearEndListener? = null

    private var showVideoLabel: Boolean = true
    companion object {

        /**
         * The bundle keys written here are read back in initVar.
         */
        fun newInstance(index: Int, videoList: ArrayList<VideoBean>, showVideoLabel: Boolean): TikTokFragment {
            val fragment = TikTokFragment()
            val bundle = Bundle()
            bundle.putInt("index", index)
            bundle.putParcelableArrayList("data", videoList)
            bundle.putBoolean("show_video_label", showVideoLabel)
            fragment.arguments = bundle
            return fragment
        }
    }

    interface OnNearEndListener {
        fun onNearEnd()
    }

    private fun convertToMultiItems(list: List<VideoBean>): MutableList<VideoMultiItem> {
        // Every item gets view type 1, so startPlay attaches the player on every page built from
        // this list.
        return list.map { VideoMultiItem(it, 1) }.toMutableList()
    }
    
    private fun initPlayer() {
        player = VideoView(requireContext()).apply {
            setLooping(true)
            setRenderViewFactory(TikTokRenderFactory.create())
        }
        controller = TikTokController(requireContext())
        player?.setVideoController(controller)
        player?.setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            private var lastPlayedPosition = 0
            override fun onPlayStateChanged(playState: Int) {
                when (playState) {
                    BaseVideoView.STATE_PAUSED -> {
                        // Records the page on which playback paused.
                        lastPlayedPosition = mDataBinding.viewPager.currentItem
                        pendingPlay = true
                    }
                    BaseVideoView.STATE_PLAYING -> {
                        if (pendingPlay) {
                            val currentPosition = mDataBinding.viewPager.currentItem
                            // Records the page only if playback resumed on the same page it paused
                            // on and the page is not already in the list.
                            if (lastPlayedPosition == currentPosition && !playedPositions.contains(currentPosition)) {
                                playedPositions.add(
                                    mDataBinding.viewPager.currentItem
                                )
                            }
                            pendingPlay = false
                        }
                    }
                    else -> {}
                }
            }
        })
    }

    private fun restoreInitialPage() {
        // For index 0, onPageSelected would return early because currentPosition is already 0, so
        // playback starts directly. For index 3, setCurrentItem(3) fires onPageSelected(3), which
        // posts startPlay(3).
        if (initialIndex == 0) {
            startPlay(0)
        } else {
            mDataBinding.viewPager.setCurrentItem(initialIndex, false)
        }
    }

    private fun setupViewPager() {
        // Keeps neighbouring pages bound, so startPlay can find the target page among the
        // RecyclerView's attached children.
        mDataBinding.viewPager.offscreenPageLimit = 4
        tikTokAdapter = TikTokAdapter(videos, showVideoLabel)
        mDataBinding.viewPager.adapter = tikTokAdapter
        // Shown while the list is empty.
        tikTokAdapter.setEmptyView(R.layout.common_list_loading_layout)

        mDataBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            private var dragStartPosition = 0

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Remembers the starting page so onPageScrolled can judge the scroll direction.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    dragStartPosition = mDataBinding.viewPager.currentItem
                }
                // The preload manager is told whether the pager is idle or moving, along with the
                // last played page and the direction.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    mPreloadManager.onPageIdle(currentPosition, scrollingUp)
                } else {
                    mPreloadManager.onPageScrolling(currentPosition, scrollingUp)
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // With a drag from page 5, a callback with position 4 sets scrollingUp to true,
                // while position 5 returns without changing it.
                if (position == dragStartPosition) {
                    return
                }
                scrollingUp = position < dragStartPosition
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == currentPosition) {
                    return
                }
                // Posting defers startPlay until the new page's view is attached, because
                // startPlay only searches attached children.
                mDataBinding.viewPager.post {
                    startPlay(position)
                }
            }
        })

        // ViewPager2's first child is its internal RecyclerView, which startPlay scans for page
        // holders.
        recyclerView = mDataBinding.viewPager.getChildAt(0) as RecyclerView
    }

    private fun setupAdapterListener() {
        tikTokAdapter.setCollectListener(PageListener())
    }

    private fun startPlay(position: Int) {
        if (videos.isEmpty()) return
        // Relies on each item view's tag holding its BaseViewHolder. If the page is not attached,
        // nothing plays and currentPosition does not change.
        for (i in 0 until recyclerView.childCount) {
            val holder = recyclerView.getChildAt(i).tag as? BaseViewHolder
            if (holder != null && holder.layoutPosition == position) {
                currentPosition = position
                // With 10 videos, reaching position 8 calls onNearEnd.
                if (position == videos.size - 2) {
                    loadMoreListener?.onNearEnd()
                }
                // type 1 pages get the player attached, type 2 pages pause it
                when (holder.itemViewType) {
                    1 -> {
                        // The player is released and then detached from its old page first,
                        // because a View can have only one parent and addView would throw
                        // otherwise.
                        player?.release()
                        player?.let { p ->
                            (p.parent as? ViewGroup)?.removeView(p)
                        }
                        val playUrl = mPreloadManager.getPlayUrl(videos[position].videoBean?.videoUrl)
                        LogUtil.e("startPlay: position: $position  url: $playUrl")
                        player?.setUrl(playUrl)
                        val tikTokView = holder.getView<TikTokView>(R.id.tiktok_View)
                        val container = holder.getView<ConstraintLayout>(R.id.cl_container)
                        controller?.addControlComponent(tikTokView, true)
                        // Index 0 places the video beneath the container's other children.
                        container.addView(player, 0)
                        player?.setMute(false)
                        player?.start()
                    }
                    2 -> {
                        player?.pause()
                    }
                }
                // Stops at the first holder matching the position.
                break
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_tiktok

    override fun initVar() {
        // Registered here and unregistered in onDestroy after all tasks are removed.
        Aria.download(this).register()
        mPreloadManager = VideoCacheManager.getInstance(requireContext())
        arguments?.let {
            initialIndex = it.getInt("index")
            // A missing list becomes empty, so startPlay returns at once.
            val videoList = it.getParcelableArrayList<VideoBean>("data") ?: arrayListOf()
            videos = convertToMultiItems(videoList)
            showVideoLabel = it.getBoolean("show_video_label")
        }
    }

    override fun initView() {
        initPlayer()
        setupViewPager()
        // Posted so the pager has laid out its pages before it jumps or starts playback.
        mDataBinding.viewPager.post { restoreInitialPage() }
        setupAdapterListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        LoadingUtils.closeDialog()
        player?.release()
        Aria.download(this).removeAllTask(true)
        Aria.download(this).unRegister()
    }

    override fun onPause() {
        super.onPause()
        // The pause runs 200 ms later as a message posted on the player view.
        player?.postDelayed({ player?.pause() }, 200)
    }

    override fun onResume() {
        super.onResume()
        // Only type 1 pages have the player attached, so only those resume playback.
        if (tikTokAdapter.getItemViewType(mDataBinding.viewPager.currentItem) == 1) {
            player?.resume()
        }
    }

    override fun initDataObserver() {
    }

    override fun lazyLoadData() {
    }

    override fun loadData() {
    }

}
