/*
 * Shows the user's recently played ringtones in a list, plays a chosen one and offers an action
 * sheet for each row. initView binds the player view model, styles the toolbar by device style,
 * builds the adapter with its more-button callback and header, then asks the view model to load
 * the history. initDataObserver feeds each emitted history list into that adapter. A row tap or
 * the sheet's play action goes through playRingtone, which turns the whole current history into a
 * playlist and opens the play screen.
 */
package com.obsadex.ringelves.ui.mine.activity

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsadex.ringelves.db.table.RingHistoryEntity
import com.obsadex.ringelves.ui.home.viewmodel.MoreSheetBean
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.obsadex.ringelves.ui.play.activity.PlayMusicActivity
import com.obsadex.ringelves.ui.play.adapter.MoreSheetAdapter
import com.csht.cruelmerings.R
import com.jallenia.base.base.AdBaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import snow.player.playlist.Playlist
import unnamed.ActivityRecentlyRingBinding
import unnamed.DeviceUtils
import unnamed.DialogMoreSheetBinding
import unnamed.GridSpacingItemDecoration
import unnamed.MediaItem
import unnamed.MoreSheetDialog
import unnamed.MoreSheetHelper
import unnamed.PlayerViewModel
import unnamed.RecentlyRingAdapter
import unnamed.RecentlyRingViewModel
import unnamed.bindPlayer
import unnamed.dp
import unnamed.parseColorOrDefault

//最近播放的界面
class RecentlyRingActivity : AdBaseActivity<RecentlyRingViewModel, ActivityRecentlyRingBinding>() {
    private lateinit var playerViewModel: PlayerViewModel
    private var adapter:RecentlyRingAdapter?=null

    override fun initDataObserver() {
        // Every emission replaces the whole adapter list. If the adapter is still null when a list
        // arrives, the apply block is skipped and that emission is not shown.
        mViewModel.historyList().observe(this) { list ->
            adapter?.apply {
                // An empty history shows the shared empty layout and a non-empty one removes it,
                // so the empty view does not stay over real rows after a reload.
                if (list.isEmpty()) {
                    setEmptyView(R.layout.common_empty_layout)
                } else {
                    removeEmptyView()
                }
                setList(list)
            }
        }
    }

    override fun initView() {

        playerViewModel = ViewModelProvider(this)[PlayerViewModel::class.java]
        bindPlayer(requireContext(), playerViewModel)

        // Bright and light styles get dark status bar icons. Plain, simple, classic and VIP styles
        // are left unchanged here. Every other style gets a white title and a white back arrow.
        if (DeviceUtils.isBrightStyle()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init()
        } else {
            if (DeviceUtils.isPlainStyle() || DeviceUtils.isSimpleStyle() || DeviceUtils.isClassicStyle()
            ) {
            } else if (DeviceUtils.isLightStyle()) {
                ImmersionBar.with(this).statusBarDarkFont(true).init()
            } else if (DeviceUtils.isVipStyle()) {

            } else {
                mDataBinding.toolbar.tvTitle.setTextColor(parseColorOrDefault("#ffffff"))
                mDataBinding.toolbar.ivBack.setImageDrawable(resources.getDrawable(com.jallenia.base.R.drawable.icon_back_white))
            }
        }
        mDataBinding.toolbar.tvTitle.text = "最近播放"
        mDataBinding.toolbar.ivBack.setOnClickListener {
            onBackPressed()
        }
        val rv = mDataBinding.recyclerView
        rv.layoutManager = LinearLayoutManager(requireContext())
        // The divider is 20 dp tall with color 0, which as an ARGB int is fully transparent, so it
        // leaves a blank gap between rows rather than a visible line.
        rv.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(requireContext())
                .size(20.dp)
                .color(0)
                .build()
        )
        // The callback receives the history row and its position. Inside it, rv and adapter are
        // new local names for the sheet's own list and adapter and hide the activity's ones.
        adapter = RecentlyRingAdapter { ringHistoryEntity, i ->
            val dialog = MoreSheetDialog(requireContext()) // 弹出更多弹窗
            val dialogBinding = DialogMoreSheetBinding.inflate(LayoutInflater.from(requireContext()))

            val rv = dialogBinding.recyclerView
            val adapter = MoreSheetAdapter()
            // The first matching branch wins, so order matters: a device that reports both compact
            // and VIP style gets 3 columns, not 6. With none of the listed styles the grid has 4
            // columns.
            val spanCount = when {
                DeviceUtils.isBrightStyle() -> 6
                DeviceUtils.isFiveColumnStyle() || DeviceUtils.isSimpleStyle() || DeviceUtils.isClassicStyle() -> 5
                DeviceUtils.isCompactStyle() -> 3
                DeviceUtils.isVipStyle() || DeviceUtils.isDarkToolbarStyle() -> 6
                else -> 4
            }
            val layoutManager = GridLayoutManager(requireContext(), spanCount)

            // The spacing decoration is added only when the list has none, so it is not stacked
            // twice on the same RecyclerView.
            if (rv.itemDecorationCount == 0) {
                // This repeats the span choice above, so decoration and grid agree.
                val newSpanCount = when {
                    DeviceUtils.isBrightStyle() -> 6
                    DeviceUtils.isFiveColumnStyle() || DeviceUtils.isSimpleStyle() || DeviceUtils.isClassicStyle() -> 5
                    DeviceUtils.isCompactStyle() -> 3
                    DeviceUtils.isVipStyle() || DeviceUtils.isDarkToolbarStyle() -> 6
                    else -> 4
                }

                val horizontalSpacing = 10.dp
                // Only the compact style, with its 3 columns, gets 8 dp of vertical spacing. All
                // styles keep 10 dp of horizontal spacing.
                val verticalSpacing= if(DeviceUtils.isCompactStyle()){
                    8.dp
                }else{
                    0.dp
                }
                val spacingItemDecoration = GridSpacingItemDecoration(
                    newSpanCount,
                    horizontalSpacing,verticalSpacing
                )
                rv.addItemDecoration(spacingItemDecoration)
            }
            rv.layoutManager = layoutManager
            rv.adapter = adapter
            val list = MoreSheetHelper.sheetItems()
            adapter.setList(list)
            // pos indexes the sheet's items, not the history; ringHistoryEntity and i are the
            // values captured when the more button was pressed.
            adapter.setOnItemClickListener { _, _, pos ->
                val moreSheetBean = adapter.data[pos]
                // 将 RingHistoryEntity 转换为 RingtoneBean
                // The sheet helper works on RingtoneBean, so the history row is copied field by
                // field; duration and play count become strings and collect starts false.
                val ringtoneBean = RingtoneBean(
                    id = ringHistoryEntity.musicId,
                    url = ringHistoryEntity.uri,
                    iconUrl = ringHistoryEntity.iconUri,
                    musicName = ringHistoryEntity.title,
                    singer = ringHistoryEntity.artist,
                    duration = ringHistoryEntity.duration.toString(),
                    playCount = ringHistoryEntity.playCount.toString(),
                    desc = ringHistoryEntity.album,
                    isCollect = false,
                    source = ringHistoryEntity
                )

                // The play action is passed as a lambda so the helper can play this history row
                // through playRingtone, the same path a row tap takes. The sheet is dismissed
                // after the helper returns, whatever item was picked.
                MoreSheetHelper.showMoreSheet(
                    requireActivity() as AdBaseActivity<*, *>,
                    moreSheetBean,
                    ringtoneBean,
                    play = {
                        playRingtone(ringHistoryEntity, i)
                    }
                )
                dialog.dismiss()
            }

            dialogBinding.cancel.setOnClickListener {
                dialog.dismiss()
            }
            dialog.setContentView(dialogBinding.root)
            val bottomSheet =
                dialog.window?.findViewById<View>(com.jallenia.ad.R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
            dialog.show()
        }
        val headView = LayoutInflater.from(this).inflate(R.layout.head_recently_layout, null)
        adapter?.addHeaderView(headView)
        rv.adapter = adapter

        mViewModel.loadHistory()
        mViewModel.loadExtras()
        initListener()
    }

    private fun initListener() {
        adapter?.setOnItemClickListener { _, _, i ->
            val entity = adapter?.data?.getOrNull(i) as RingHistoryEntity
            playRingtone(entity, i)
        }


    }


    private fun playRingtone(entity: RingHistoryEntity, i: Int) {
        // The playlist is built from the view model's current history value, not from the adapter,
        // and a null value becomes an empty list. Rows map one to one onto MediaItems in history
        // order, the same order the adapter was last given.
        val playList = mViewModel.historyList().value.orEmpty()
        val playerList = Playlist.Builder()
        playList.forEach { history ->
            playerList.append(
                MediaItem.Builder()
                    .setMusicId(history.musicId)   // 使用 musicId 作为 ID
                    .setTitle(history.title)    // 歌曲标题
                    .setArtist(history.artist) // 艺术家
                    .setAlbum(history.album)  // 专辑名称
                    .setDuration(history.duration)  // 时长
                    .autoDuration()
                    .setPlayCount(history.playCount)
                    .setUri(history.uri)
                    .setIconUri(history.iconUri)
                    .build()
            )
        }
        val player = playerList.build()

        // i is the position handed to the player. The play screen itself receives only the music
        // id, under the "ID" extra.
        playerViewModel.setPlaylist(player,i, true)

        // 跳转播放页
        val intent = Intent(requireContext(), PlayMusicActivity::class.java)
        intent.putExtra("ID", entity.musicId)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    /**
     * Returns true exactly for the plain, simple, classic and VIP styles, the same styles for
     * which initView leaves the status bar unchanged.
     */
    override fun statusBarIsDark(): Boolean {
        return DeviceUtils.isPlainStyle() || DeviceUtils.isSimpleStyle()
                ||DeviceUtils.isClassicStyle()||DeviceUtils.isVipStyle()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_recently_ring
    }
}
