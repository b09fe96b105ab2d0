/*
 * Shows a player screen for local ringtones, driven by a PlayerViewModel that initView creates and
 * binds to the player. initView picks toolbar colors and cover animation by skin, and wires the
 * buttons and seek bar to view-model calls. initDataObserver mirrors the view model's LiveData
 * back into the views: current item, play mode, playback state, progress and duration. It reads
 * the lateinit playerViewModel, so initView must run before it. A playback error is answered by
 * skipping to the next item.
 */
package com.obsadex.ringelves.ui.play.activity

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.csht.cruelmerings.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.LogUtil
import com.google.gson.Gson
import snow.player.PlayMode
import snow.player.PlaybackState
import unnamed.ActivityPlayLocalMusicBinding
import unnamed.DeviceUtils
import unnamed.MediaItem
import unnamed.MoreMenuDialog
import unnamed.bindPlayer
import unnamed.PlayerViewModel

class PlayLocalMusicActivity: AdBaseActivity<BaseViewModel<*>, ActivityPlayLocalMusicBinding>() {

    private lateinit var playerViewModel: PlayerViewModel

    // 延迟一秒后按唱片宽度的比例设置封面内边距，并开始旋转
    private fun enableRotationAnimation(rotationRadiusMultiplier: Double) {
        // The cover stays hidden until the delayed block has set its padding, so it never shows at
        // the old size; this also hides the rotation that initView already started.
        mDataBinding.ivCover.setVisibility(View.GONE)
        Handler(Looper.getMainLooper()).postDelayed({
            val disc = mDataBinding.ivDisc
            // Padding is half the disc width times the multiplier, e.g. a 600 px disc with 0.33
            // gives 600*0.33/2 = 99 px on each side, shrinking the cover toward the disc's centre;
            // a width of 0 gives no padding at all.
            val radius = (disc.getWidth() * rotationRadiusMultiplier / 2).toInt()
            mDataBinding.ivCover.setPadding(radius, radius, radius, radius)
            val rotation = AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_anim)
            mDataBinding.ivCover.startAnimation(rotation)
            mDataBinding.ivCover.setVisibility(View.VISIBLE)
        }, 1000)
    }

    // 显示当前播放的音乐信息
    private fun updatePlayerInfo(mediaItem: MediaItem?) {
        if (mediaItem != null) {
            LogUtil.d("dev", "当前播放的音乐:${Gson().toJson(mediaItem)}")
        }
        // A null item blanks the three texts and hands Glide an empty string, leaving the app logo
        // as the error image for both cover and background.
        mDataBinding.tvAlbum.text = mediaItem?.album ?: ""
        mDataBinding.tvMusicTitle.text = mediaItem?.title ?: ""
        mDataBinding.tvArtist.text = mediaItem?.artist ?: ""
        Glide.with(requireContext()).load(mediaItem?.iconUri ?: "").error(R.drawable.icon_app_logo)
            .into(mDataBinding.ivCover)
        Glide.with(requireContext()).load(mediaItem?.iconUri ?: "").error(R.drawable.icon_app_logo)
            .into(mDataBinding.ivBackground)
    }

    override fun initDataObserver() {
        playerViewModel.getPlayingMusicItem().observe(this) { mediaItem ->
            updatePlayerInfo(mediaItem)
        }

        // Errors are not shown to the user; playback simply moves on to the next item.
        playerViewModel.isError().observe(this) {
            if (it) {
                playerViewModel.skipToNext()
            }
        }

        // Play modes other than the three listed leave the icon as it is.
        playerViewModel.getPlayMode().observe(this) {
            when (it) {
                PlayMode.PLAYLIST_LOOP -> {
                    mDataBinding.ivPlayMode.setImageResource(R.drawable.icon_list_circle)
                }

                PlayMode.LOOP -> {
                    mDataBinding.ivPlayMode.setImageResource(R.drawable.icon_single_cycle)
                }

                PlayMode.SHUFFLE -> {
                    mDataBinding.ivPlayMode.setImageResource(R.drawable.icon_list_random)
                }

                else -> {
                }
            }
        }

        playerViewModel.getPlaybackState().observe(this) {
            when (it) {
                PlaybackState.PLAYING -> {
                    mDataBinding.ivPlayPause.setImageResource(R.drawable.icon_pause)
                }

                // Only PLAYING shows the pause icon; the listed idle states show play, and any
                // unlisted state leaves the icon unchanged.
                PlaybackState.PAUSED, PlaybackState.STOPPED, PlaybackState.ERROR, PlaybackState.NONE -> {
                    mDataBinding.ivPlayPause.setImageResource(R.drawable.icon_play)
                }

                else -> {
                }
            }
        }

        playerViewModel.getTextPlayProgress().observe(this) {
            mDataBinding.tvCurrentTime.setText(it)
        }

        playerViewModel.getPlayProgress().observe(this) {
            mDataBinding.seekBar.progress = it
        }

        // The duration becomes the seek bar's max, so progress values share the unit of
        // getDuration.
        playerViewModel.getDuration().observe(this) {
            mDataBinding.seekBar.max = it
        }

        playerViewModel.getTextDuration().observe(this) {
            mDataBinding.tvDuration.setText(it)
        }
    }

    override fun getLayoutId() = R.layout.activity_play_local_music

    override fun statusBarIsDark(): Boolean {
        // Returns true only when the base class does and none of the three disc skins or the dark
        // static cover skin is active.
        return !(DeviceUtils.isDiscSkin() ||
                DeviceUtils.isSmallDiscSkin() ||
                DeviceUtils.isDarkStaticCoverSkin() ||
                DeviceUtils.isLargeDiscSkin()) && super.statusBarIsDark()
    }

    override fun statusBarView(): View = mDataBinding.toolbar.vStatusBar

    override fun initView() {
        mDataBinding.toolbar.tvTitle.text = "本地铃声"
        // These six skins get a white title and a white back arrow.
        if (DeviceUtils.isDiscSkin() || DeviceUtils.isStaticCoverSkin() || DeviceUtils.isSmallDiscSkin() || DeviceUtils.isDarkStaticCoverSkin() || DeviceUtils.isDarkToolbarSkin() || DeviceUtils.isLargeDiscSkin()) {
            mDataBinding.toolbar.tvTitle.setTextColor(Color.WHITE)
            mDataBinding.toolbar.ivBack.setImageResource(com.jallenia.base.R.drawable.icon_back_white)
        }
        mDataBinding.toolbar.ivBack.setOnClickListener {
            onBackPressed()
        }

        // This lateinit field must be assigned before any listener or observer touches it;
        // bindPlayer then connects the view model for this context.
        playerViewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)
        bindPlayer(requireContext(), playerViewModel)
        // Every non-static skin starts rotating at once; the disc skins below hide the cover and
        // restart the rotation after a second with new padding.
        if (!(DeviceUtils.isStaticCoverSkin() || DeviceUtils.isDarkStaticCoverSkin())) {
            val rotation = AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_anim)
            mDataBinding.ivCover.startAnimation(rotation)
        }

        mDataBinding.seekBar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                // Progress moves during a drag are ignored; the view model gets only the start and
                // the end of a touch.
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    playerViewModel.onStartTrackingTouch(seekBar)
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    playerViewModel.onStopTrackingTouch(seekBar)
                }
            }
        )

        mDataBinding.ivPrevious.setOnClickListener {
            playerViewModel.skipToPrevious()
        }

        mDataBinding.ivPlayPause.setOnClickListener {
            playerViewModel.playPause()
        }

        mDataBinding.ivNext.setOnClickListener {
            playerViewModel.skipToNext()
        }

        mDataBinding.ivMore.setOnClickListener {
            showMoreMenu()
        }

        mDataBinding.ivPlayMode.setOnClickListener {
            onPlayModeClick()
        }

        when {
            // Only the first matching skin applies; other skins keep the rotation started above,
            // with no extra padding.
            DeviceUtils.isDiscSkin() -> {
                enableRotationAnimation(0.33)
            }
            DeviceUtils.isSmallDiscSkin() -> {
                enableRotationAnimation(0.17)
            }
            DeviceUtils.isLargeDiscSkin() -> {
                enableRotationAnimation(0.35)
            }
            else -> {
            }
        }
    }

    private fun onPlayModeClick() {
        // With no mode set yet, a click acts as if the mode were playlist loop. Each click
        // advances PLAYLIST_LOOP to LOOP to SHUFFLE and back to PLAYLIST_LOOP, and toasts the new
        // mode's name; any other mode matches no branch and does nothing.
        val mode = playerViewModel.getPlayMode().value ?: PlayMode.PLAYLIST_LOOP
        when (mode) {
            PlayMode.PLAYLIST_LOOP -> {
                playerViewModel.setPlayMode(PlayMode.LOOP)
                showToast("单曲循环")
            }
            PlayMode.LOOP -> {
                playerViewModel.setPlayMode(PlayMode.SHUFFLE)
                showToast("列表随机")
            }
            PlayMode.SHUFFLE -> {
                playerViewModel.setPlayMode(PlayMode.PLAYLIST_LOOP)
                showToast("列表循环")
            }
        }
    }

    private fun showMoreMenu() {
        // A new dialog is created on each click, tagged with its simple class name.
        MoreMenuDialog().show(supportFragmentManager, MoreMenuDialog::class.java.simpleName)
    }
}
