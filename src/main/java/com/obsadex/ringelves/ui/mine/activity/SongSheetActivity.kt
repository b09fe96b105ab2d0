/*
 * Shows one song sheet: it reads the sheet's id, name, cover URL and description from the launch
 * intent, asks the view model to load the sheet and its songs, and lists the songs under a header
 * row. Tapping a row or the play-all button builds a Playlist from the view model's whole song
 * list, gives it to the player view model with a start position, and opens PlayMusicActivity. Each
 * row's more action opens a bottom sheet: the remove entry goes to the view model, and other
 * entries go to MoreSheetHelper, whose callback replays the song. Name, description and cover URL
 * are replaced by UpdateSongSheetEvent and shown again in onResume, so edits appear when the user
 * returns here.
 */
package com.obsadex.ringelves.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsadex.ringelves.event.UpdateSongSheetEvent
import com.obsadex.ringelves.ui.home.viewmodel.MoreSheetBean
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.obsadex.ringelves.ui.play.activity.PlayMusicActivity
import com.obsadex.ringelves.ui.play.adapter.MoreSheetAdapter
import com.csht.cruelmerings.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obsadex.ringelves.ui.home.viewmodel.MoreSheetType
import com.jallenia.base.base.AdBaseActivity
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import snow.player.playlist.Playlist
import unnamed.ActivitySongSheetBinding
import unnamed.DeviceHelper
import unnamed.DeviceUtils
import unnamed.DialogMoreSheetBinding
import unnamed.GridSpacingItemDecoration
import unnamed.MediaItem
import unnamed.MoreSheetDialog
import unnamed.MoreSheetHelper
import unnamed.PlayerViewModel
import unnamed.RingtoneAdapter
import unnamed.SongSheetViewModel
import unnamed.bindPlayer
import unnamed.dp
import unnamed.parseColorOrDefault

/**
 * 铃单详情界面
 */
class SongSheetActivity : AdBaseActivity<SongSheetViewModel, ActivitySongSheetBinding>() {
    /**
     * Start empty and are filled from intent extras in initView; name, description and URL can
     * later be replaced by updateSongSheetEvent and are passed on to the editor.
     */
    private var sheetId: String = ""
    private var sheetName: String = ""
    private var sheetUrl: String = ""
    private var sheetDesc: String = ""
    /**
     * Created in initView, so click handlers use safe calls on it.
     */
    private var adapter: RingtoneAdapter? = null

    /**
     * The extra keys written here must match the ones read back in initView.
     */
    companion object Launcher {
        fun startActivity(
            context: Context, id: String, name: String, url: String, desc: String
        ) {
            val intent = Intent(context, SongSheetActivity::class.java)
            intent.putExtra("key_id", id)
            intent.putExtra("key_name", name)
            intent.putExtra("key_url", url)
            intent.putExtra("key_desc", desc)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned first thing in initView and used later by playFromPosition, so nothing may call
     * playback before initView runs.
     */
    private lateinit var playerViewModel: PlayerViewModel

    override fun getLayoutId(): Int {
        return R.layout.activity_song_sheet
    }

    override fun statusBarIsDark(): Boolean {
        return false
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun initView() {
        //绑定播放器
        playerViewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)
        bindPlayer(requireContext(), playerViewModel)

        // A missing extra becomes an empty string, so these fields are never null.
        sheetId = intent.getStringExtra("key_id") ?: ""
        sheetName = intent.getStringExtra("key_name") ?: ""
        sheetUrl = intent.getStringExtra("key_url") ?: ""
        sheetDesc = intent.getStringExtra("key_desc") ?: ""
        // The sheet id must be set before loadSheetInfo and loadSongs run further down.
        mViewModel.setSheetId(sheetId)

        mDataBinding.toolbar.tvTitle.text = "我的铃单"   //标题
        mDataBinding.toolbar.tvTitle.setTextColor(parseColorOrDefault("#ffffff")) //标题颜色
        mDataBinding.toolbar.ivBack.setImageDrawable(
            resources.getDrawable(com.jallenia.base.R.drawable.icon_back_white) //返回图标
        )
        mDataBinding.toolbar.ivBack.setOnClickListener(::onBackClick)
        loadProfile()

        mDataBinding.tvEdit.setOnClickListener(::onEditClick)

        val manager = LinearLayoutManager(requireContext())
        mDataBinding.recyclerView.layoutManager = manager
        // When dividers are shown, each one is a 20dp gap drawn in color 0, which is fully
        // transparent ARGB, so it only adds spacing.
        if (!DeviceUtils.isListDividerHidden()) {
            mDataBinding.recyclerView.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(requireContext()).size(20.dp).color(0)
                    .build()
            )
        }

        // The handler is called by the adapter with a song and its row index to open the
        // more-actions sheet.
        adapter = RingtoneAdapter(SheetDialogHandler())
        val headView: View =
            LayoutInflater.from(this).inflate(R.layout.head_recently_layout, null)
        adapter?.addHeaderView(headView)

        mDataBinding.recyclerView.adapter = adapter
        mDataBinding.tvPlayAll.setOnClickListener(::onPlayFirstClick)

        // Results arrive through getSongList, which initDataObserver observes.
        mViewModel.loadSheetInfo()
        mViewModel.loadSongs()
        initListener()
    }

    private fun loadProfile() {
        Glide.with(mDataBinding.ivAvatar)
            .load(DeviceHelper.getLoginInfo()?.avatar).centerCrop()
            .error(R.drawable.icon_app_logo).placeholder(R.drawable.icon_app_logo)
            .into(mDataBinding.ivAvatar)
        // If there is no login info, the nickname is blank.
        mDataBinding.tvNickname.text = DeviceHelper.getLoginInfo()?.nickname.orEmpty()
    }

    /**
     * Passes the current values, which may already hold edits delivered by the event.
     */
    fun onEditClick(view: View) {
        EditorSongSheetActivity.startActivity(
            this, sheetId, sheetName, sheetUrl, sheetDesc
        )
    }

    /**
     * Plays the first listed song from index 0; an empty list does nothing.
     */
    fun onPlayFirstClick(view: View) {
        adapter?.data?.getOrNull(0)?.let {
            playFromPosition(it, 0)
        }
    }

    fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun initListener() {
        adapter?.setOnItemClickListener(::onSongItemClick)
    }

    private fun onSongItemClick(
        quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int
    ) {
        // The click position is used both to pick the bean and as the playlist start index.
        val bean = adapter?.data?.getOrNull(position) as RingtoneBean
        playFromPosition(bean, position)
    }

    /**
     * Rebuilds the whole playlist on each call from the view model's list, not from the adapter,
     * and uses the bean only for the ID extra. Numeric strings are parsed with a fallback:
     * duration "180" gives 180, while "abc" or "" gives 0, and the same applies to playCount. An
     * unset list value gives an empty playlist.
     */
    private fun playFromPosition(bean: RingtoneBean, position: Int) {
        val builder: Playlist.Builder = Playlist.Builder()
        val value: List<RingtoneBean> = mViewModel.getSongList().value ?: emptyList()
        for (bean in value) {
            val mediaItem: MediaItem =
                MediaItem.Builder().setMusicId(bean.id)
                    .setTitle(bean.musicName)
                    .setArtist(bean.singer)
                    .setAlbum(bean.desc)
                    .setDuration(bean.duration.toIntOrNull() ?: 0)
                    .autoDuration()
                    .setPlayCount(bean.playCount.toIntOrNull() ?: 0)
                    .setUri(bean.url)
                    .setIconUri(bean.iconUrl)
                    .build()
            builder.append(mediaItem)
        }
        val list: Playlist = builder.build()

        // The start index given here is the position of the tapped song in the list that was just
        // built.
        playerViewModel.setPlaylist(list, position, true)

        val intent = Intent(requireContext(), PlayMusicActivity::class.java)
        intent.putExtra("ID", bean.id)
        startActivity(intent)
    }

    override fun initDataObserver() {
        // An empty list shows the shared empty layout, and any other list removes it; in both
        // cases the adapter data is then replaced.
        mViewModel.getSongList().observe(this) {
            if (it.isEmpty()) {
                adapter?.setEmptyView(R.layout.common_empty_layout)
            } else {
                adapter?.removeEmptyView()
            }
            adapter?.setList(it)
        }
    }

    /**
     * Reloads the cover and name each time the screen resumes, so values changed by the event
     * while the editor was open are shown on return.
     */
    protected override fun onResume() {
        super.onResume()
        Glide.with(mDataBinding.ivCover)
            .load(sheetUrl).centerCrop()
            .error(R.drawable.icon_app_logo).placeholder(R.drawable.icon_app_logo)
            .into(mDataBinding.ivCover)
        mDataBinding.tvSheetName.text = sheetName
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * This handler is passed to RingtoneAdapter as a (RingtoneBean, Int) -> Unit callback. Each call
     * builds a fresh bottom sheet for that song.
     */
    private inner class SheetDialogHandler : (RingtoneBean, Int) -> Unit {
        override fun invoke(ringtoneBean: RingtoneBean, i: Int) {
            showMoreSheet(ringtoneBean, i)
        }

        fun showMoreSheet(ringtoneBean: RingtoneBean, i: Int) {
            // Each call builds a new dialog, binding and adapter for the song that was tapped.
            val dialog = MoreSheetDialog(requireContext())

            val dialogBinding =
                DialogMoreSheetBinding.inflate(
                    LayoutInflater.from(
                        requireContext()
                    )
                )

            val rv = dialogBinding.recyclerView

            val adapter = MoreSheetAdapter()

            // Span count comes from the first check that matches: extra-large gives 6, wide,
            // extra-wide or medium give 5, compact gives 3, large gives 6, and anything else gives
            // 4. For example, a device that reports both medium and compact gets 5 here because
            // medium is tested first.
            val layoutManager: GridLayoutManager =
                GridLayoutManager(
                    this@SongSheetActivity.requireContext(), when {
                        DeviceUtils.isExtraLargeMenu() -> 6
                        DeviceUtils.isWideMenu() || DeviceUtils.isExtraWideMenu() || DeviceUtils.isMediumMenu() -> {
                            5
                        }

                        DeviceUtils.isCompactMenu() -> 3

                        DeviceUtils.isLargeMenu() -> 6
                        else -> 4
                    }
                )

            // Adds a spacing decoration only when the list has none yet. It uses its own ordered
            // span checks, a 10dp spacing, and an extra 8dp only on compact menus.
            if (rv.itemDecorationCount == 0) {
                rv.addItemDecoration(
                    GridSpacingItemDecoration(
                        when {
                            DeviceUtils.isExtraLargeMenu() -> 6
                            DeviceUtils.isWideMenu() || DeviceUtils.isExtraWideMenu() -> 5
                            DeviceUtils.isCompactMenu() -> 3

                            DeviceUtils.isMediumMenu() -> {
                                5
                            }

                            DeviceUtils.isLargeMenu() -> 6
                            else -> 4
                        },
                        10.dp,
                        if (DeviceUtils.isCompactMenu()) 8.dp else 0.dp
                    )
                )
            }

            rv.layoutManager = layoutManager
            rv.adapter = adapter

            // The helper's items come first and the remove entry is appended last.
            adapter.setList(MoreSheetHelper.sheetItems() + MoreSheetBean(R.drawable.icon_more_remove, "移出铃单", MoreSheetType.REMOVE))
            // The click carries the outer activity, the song and its row index, so later actions
            // can replay from that index.
            adapter.setOnItemClickListener { sheetAdapter, view, position ->
                onMoreItemClick(this@SongSheetActivity, ringtoneBean, i, dialog, sheetAdapter, view, position)
            }

            dialogBinding.cancel.setOnClickListener {
                onCancelClick(dialog, it)
            }

            dialog.setContentView(dialogBinding.root)
            val window = dialog.window
            if (window != null) {
                // Makes the bottom sheet's container transparent; if the view is not found,
                // nothing changes.
                window.findViewById<View>(com.jallenia.ad.R.id.design_bottom_sheet)
                    ?.setBackgroundColor(Color.TRANSPARENT)
            }
            dialog.show()
        }

        private fun onMoreItemClick(
            activity: SongSheetActivity,
            ringtoneBean: RingtoneBean,
            i: Int,
            dialog: MoreSheetDialog,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // Remove asks the view model to drop the song by id. Any other entry is handed to
            // MoreSheetHelper with a callback that plays from the same index. The dialog is
            // dismissed in both cases.
            val bean = adapter.data[position] as MoreSheetBean
            if (bean.type == MoreSheetType.REMOVE) {
                activity.mViewModel.removeSong(ringtoneBean.id)
            } else {
                MoreSheetHelper.showMoreSheet(
                    activity.requireActivity() as AdBaseActivity<*, *>, bean, ringtoneBean
                ) {
                    activity.playFromPosition(ringtoneBean, i)
                }
            }
            dialog.dismiss()
        }

        private fun onCancelClick(dialog: MoreSheetDialog, view: View) {
            dialog.dismiss()
        }
    }


    /**
     * Runs on the main thread and only stores the new values; the views are updated in onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateSongSheetEvent(event: UpdateSongSheetEvent) {
        this.sheetName = event.name
        this.sheetDesc = event.desc
        this.sheetUrl = event.url
    }

    override fun regEvent(): Boolean {
        return true
    }
}
