/*
 * Shows the user's downloaded ringtones in a list and lets them play a ringtone or open a grid
 * sheet of actions for it. initView binds the player view model, styles the toolbar for the device
 * style, builds the RingAdapter with a header row and then asks the view model to initData and
 * loadData. The observer in initDataObserver pushes each list the view model emits into that
 * adapter. Tapping a row turns the whole current list into a playlist and opens PlayMusicActivity.
 * The row's more callback opens a sheet whose chosen action goes to MoreSheetHelper along with a
 * RingtoneBean built from that row.
 */
package com.obsadex.ringelves.ui.mine.activity

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsadex.ringelves.db.table.RingDownloadEntity
import com.obsadex.ringelves.ui.home.viewmodel.MoreSheetBean
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.obsadex.ringelves.ui.play.activity.PlayMusicActivity
import com.obsadex.ringelves.ui.play.adapter.MoreSheetAdapter
import com.csht.cruelmerings.R
import com.jallenia.base.base.AdBaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import snow.player.playlist.Playlist
import unnamed.ActivityDownloadRingBinding
import unnamed.DeviceUtils
import unnamed.DialogMoreSheetBinding
import unnamed.DownloadRingViewModel
import unnamed.GridSpacingItemDecoration
import unnamed.MediaItem
import unnamed.MoreSheetDialog
import unnamed.MoreSheetHelper
import unnamed.PlayerViewModel
import unnamed.RingAdapter
import unnamed.bindPlayer
import unnamed.dp
import unnamed.parseColorOrDefault

class DownloadRingActivity :
    AdBaseActivity<DownloadRingViewModel, ActivityDownloadRingBinding>() {

    /**
     * Assigned first thing in initView; bindPlayer and playQueue both depend on it being set by
     * then.
     */
    private lateinit var playerViewModel: PlayerViewModel

    /**
     * Nullable, so if the view model emits a list before initView creates the adapter, the safe
     * calls below do nothing.
     */
    private var adapter: RingAdapter? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_download_ring
    }

    override fun initDataObserver() {
        // An empty list shows the shared empty layout and a non-empty one removes it; the list is
        // passed to setList in both cases.
        mViewModel.downloadListData().observe(this) { list ->
            if (list.isEmpty()) {
                adapter?.setEmptyView(R.layout.common_empty_layout)
            } else {
                adapter?.removeEmptyView()
            }
            adapter?.setList(list)
        }
    }

    override fun initView() {
        playerViewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)
        bindPlayer(requireContext(), playerViewModel)
        mDataBinding.toolbar.tvTitle.text = "我的下载"
        // Immersive and dark-font styles get dark status-bar text; dark-bar, plain, light and
        // wide-grid styles keep the toolbar as laid out; any other style gets a white title and a
        // white back icon.
        if (DeviceUtils.isImmersiveStyle()) {
            ImmersionBar.with(this)
                .statusBarDarkFont(true).init()
        } else if (DeviceUtils.isDarkFontStyle()) {
            ImmersionBar.with(this)
                .statusBarDarkFont(true).init()
        } else if (DeviceUtils.isDarkBarStyle() || DeviceUtils.isPlainStyle() || DeviceUtils.isLightStyle()) {

        } else if (DeviceUtils.isDarkFontStyle()) {
            ImmersionBar.with(this)
                .statusBarDarkFont(true).init()
        } else if (DeviceUtils.isWideGridStyle()) {

        } else {
            mDataBinding.toolbar.tvTitle.setTextColor(parseColorOrDefault("#ffffff"))
            mDataBinding.toolbar.ivBack
                .setImageDrawable(resources.getDrawable(com.jallenia.base.R.drawable.icon_back_white))
        }
        mDataBinding.toolbar.ivBack.setOnClickListener {
            onBackPressed()
        }
        mDataBinding.recyclerView.run {
            this.layoutManager = LinearLayoutManager(requireContext())
            // Colour 0 is fully transparent, so this divider only adds 20dp of empty space between
            // rows.
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(requireContext())
                    .size(20.dp).color(0).build()
            )
            // The adapter hands back the row's entity and its index, which showMoreSheet keeps for
            // replaying the queue later.
            this@DownloadRingActivity.adapter = RingAdapter {ringDownloadEntity, i ->
                showMoreSheet(ringDownloadEntity, i)

            }
            // Inflated with no parent and added as the adapter's header before the adapter is
            // attached to the list.
            val headView =
                LayoutInflater.from(this@DownloadRingActivity)
                    .inflate(R.layout.head_recently_layout, null)
            this@DownloadRingActivity.adapter?.addHeaderView(headView)
            this.adapter = this@DownloadRingActivity.adapter
        }
        // Initialisation runs before loading, and both run after the adapter exists, so the first
        // emitted list has somewhere to go.
        mViewModel.initData()
        mViewModel.loadData()

        initListener()
    }

    private fun initListener() {
        // Looks up the tapped entity by position and starts the queue at that same position.
        adapter?.setOnItemClickListener { _, _, position ->
            val entity = adapter?.data?.getOrNull(position) as RingDownloadEntity
            playQueue(entity, position)
        }
    }
    private fun showMoreSheet(ringDownloadEntity: RingDownloadEntity, position: Int) {
        val dialog = MoreSheetDialog(requireContext())
        val moreBinding = DialogMoreSheetBinding.inflate(LayoutInflater.from(requireContext()))
        val rvMoreSheet = moreBinding.recyclerView
        val gridAdapter = MoreSheetAdapter()
        // Columns by style: immersive 6, medium-grid, plain or light 5, compact 3, wide-grid 6,
        // anything else 4.
        val layoutManager = GridLayoutManager(requireContext(), if(DeviceUtils.isImmersiveStyle()){
            6
        } else if (DeviceUtils.isMediumGridStyle() || DeviceUtils.isPlainStyle() || DeviceUtils.isLightStyle()) {
            5
        } else if (DeviceUtils.isCompactStyle()) {
            3
        } else if (DeviceUtils.isWideGridStyle()) {
            6
        } else {
            4
        })

        if (rvMoreSheet.itemDecorationCount == 0) {
            // Repeats the layout manager's column table so the spacing decoration splits the same
            // number of columns.
            val columnCount = if (DeviceUtils.isImmersiveStyle()){
                6
            } else if (DeviceUtils.isMediumGridStyle() || DeviceUtils.isPlainStyle() || DeviceUtils.isLightStyle()) {
                5
            } else if (DeviceUtils.isCompactStyle()) {
                3
            } else if (DeviceUtils.isWideGridStyle()) {
                6
            } else {
                4
            }
            val horizontalSpacing = 10.dp
            // Compact style gets 8dp of vertical spacing and every other style gets none.
            val verticalSpacing = if (DeviceUtils.isCompactStyle()) 8.dp else 0.dp
            rvMoreSheet.addItemDecoration(GridSpacingItemDecoration(columnCount, horizontalSpacing, verticalSpacing))
        }

        rvMoreSheet.layoutManager = layoutManager
        rvMoreSheet.adapter = gridAdapter
        gridAdapter.setList(MoreSheetHelper.sheetItems())
        gridAdapter.setOnItemClickListener { adapterView, _, pos ->
            val action = adapterView.data[pos] as MoreSheetBean
            // Maps the entity onto the bean MoreSheetHelper expects: duration and play count
            // become strings, isCollect is false and the entity itself is kept as source.
            val ring = RingtoneBean(
                id = ringDownloadEntity.musicId,
                url = ringDownloadEntity.uri,
                iconUrl = ringDownloadEntity.iconUri,
                musicName = ringDownloadEntity.title,
                singer = ringDownloadEntity.artist,
                duration = ringDownloadEntity.duration.toString(),
                playCount = ringDownloadEntity.playCount.toString(),
                desc = ringDownloadEntity.album,
                isCollect = false,
                source = ringDownloadEntity
            )
            // The callback lets an action replay the download queue starting from this row.
            MoreSheetHelper.showMoreSheet(requireActivity() as AdBaseActivity<*, *>, action, ring, {
                playQueue(ringDownloadEntity, position)
            })
            dialog.dismiss()
        }
    moreBinding.cancel.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(moreBinding.root)
        // Makes the bottom sheet container transparent so the sheet layout's own background is
        // what shows.
        dialog.window?.let { window -> window.findViewById<View>(com.jallenia.ad.R.id.design_bottom_sheet)?.setBackgroundColor(Color.TRANSPARENT) }
        dialog.show()
    }

    /**
     * Builds a MediaItem for every entry of the current list, in list order, so position indexes
     * the same entry in the playlist. For example, with three downloads and a tap on index 1, the
     * playlist holds three items and is set at position 1. A list with no value yet gives an empty
     * playlist. The activity then opens the player screen with the tapped entity's musicId under
     * "ID".
     */
    private fun playQueue(entity: RingDownloadEntity, position: Int) {
        val queue = Playlist.Builder()
        val allList = mViewModel.downloadListData().value ?: emptyList()
        
        allList.forEach { item ->
            queue.append(
                MediaItem.Builder()
                    .setMusicId(item.musicId).setTitle(item.title).setArtist(item.artist)
                    .setAlbum(item.album).setDuration(item.duration).autoDuration()
                    .setPlayCount(item.playCount)
                    .setUri(item.uri).setIconUri(item.iconUri)
                    .build()
            )
        }
        
        val playlist = queue.build()
        playerViewModel.setPlaylist(playlist, position, true)
        
        val intent = Intent(requireContext(), PlayMusicActivity::class.java)
        intent.putExtra("ID", entity.musicId)
        startActivity(intent)
    }

    override fun statusBarIsDark(): Boolean {
        // Dark-bar, plain, light and wide-grid styles report a dark status bar; every other style
        // does not.
        return DeviceUtils.isDarkBarStyle() || DeviceUtils.isPlainStyle() || DeviceUtils.isLightStyle() || DeviceUtils.isWideGridStyle()
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

}
