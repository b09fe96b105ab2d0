/*
 * Plays the ring whose id comes in the "ID" extra. The ring's page is shown in a pager with one
 * page, and playback runs through one PlayerViewModel scoped to this activity. Each control button
 * calls that view model's skip, play/pause, play-mode or seek method. The observers redraw the
 * play icon, the mode icon, the seek bar and the time labels from its LiveData. The ring id goes
 * into a VideoListViewModel scoped to this activity.
 */
package com.obsadex.ringelves.ui.play.activity

import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import com.csht.cruelmerings.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import snow.player.PlayMode
import snow.player.PlaybackState
import unnamed.ActivityPlayMusicBinding
import unnamed.MusicFragment
import unnamed.NormalBottomDialog
import unnamed.PlayerViewModel
import unnamed.VideoListViewModel
import unnamed.bindPlayer

/** The now-playing page, started with extra "ID" (the ring's id): the ring's page and the player's controls. */
class PlayMusicActivity : AdBaseActivity<BaseViewModel<*>, ActivityPlayMusicBinding>() {
    /**
     * It is lazy, so the provider is asked only once the activity exists. bindPlayer and every
     * listener below share this one instance.
     */
    val playerViewModel: PlayerViewModel by lazy { ViewModelProvider(this)[PlayerViewModel::class.java] }

    override fun getLayoutId() = R.layout.activity_play_music

    override fun statusBarView() = mDataBinding.toolbar.vStatusBar

    override fun initVar() {
        bindPlayer(this, playerViewModel)
        // A missing extra gives an empty id rather than null.
        ViewModelProvider(this)[VideoListViewModel::class.java].setMusicId(intent.getStringExtra("ID") ?: "")
    }

    override fun initView() {
        mDataBinding.toolbar.tvTitle.text = "正在播放"
        mDataBinding.toolbar.ivBack.setImageResource(R.drawable.icon_back_white)
        mDataBinding.toolbar.ivBack.setOnClickListener { finish() }
        mDataBinding.viewPager.adapter = PlaylistPagerAdapter(listOf(MusicFragment.create()), supportFragmentManager, lifecycle)
        mDataBinding.ivPrevious.setOnClickListener { playerViewModel.skipToPrevious() }
        mDataBinding.ivPlayPause.setOnClickListener { playerViewModel.playPause() }
        mDataBinding.ivNext.setOnClickListener { playerViewModel.skipToNext() }
        mDataBinding.ivTimer.setOnClickListener { NormalBottomDialog().show(supportFragmentManager, "timer") }
        mDataBinding.ivPlayMode.setOnClickListener {
            // Steps through every PlayMode in declaration order and wraps from the last back to
            // the first. Before any mode is known, PLAYLIST_LOOP counts as the current one. For
            // example, with four modes, ordinal 2 gives (2+1)%4 = 3, and ordinal 3 wraps to 0.
            val modes = PlayMode.values()
            val mode = playerViewModel.getPlayMode().value ?: PlayMode.PLAYLIST_LOOP
            playerViewModel.setPlayMode(modes[(mode.ordinal + 1) % modes.size])
        }
        mDataBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Progress changes while dragging are ignored here; only the start and the end of a
            // touch reach the view model.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) = playerViewModel.onStartTrackingTouch(seekBar)
            override fun onStopTrackingTouch(seekBar: SeekBar) = playerViewModel.onStopTrackingTouch(seekBar)
        })
    }

    override fun initDataObserver() {
        playerViewModel.getPlaybackState().observe(this) {
            // Every state except PLAYING, including paused, stopped or error, shows the play icon.
            mDataBinding.ivPlayPause.setImageResource(if (it == PlaybackState.PLAYING) R.drawable.icon_pause else R.drawable.icon_play)
        }
        playerViewModel.getPlayMode().observe(this) {
            mDataBinding.ivPlayMode.setImageResource(
                when (it) {
                    // LOOP and SHUFFLE have their own icons; every other mode, PLAYLIST_LOOP among
                    // them, shows the list-circle icon.
                    PlayMode.LOOP -> R.drawable.icon_single_cycle
                    PlayMode.SHUFFLE -> R.drawable.icon_list_random
                    else -> R.drawable.icon_list_circle
                }
            )
        }
        // The max and the progress come from separate LiveData. If progress arrives before the
        // duration, SeekBar clamps it to the old max.
        playerViewModel.getDuration().observe(this) { mDataBinding.seekBar.max = it }
        playerViewModel.getPlayProgress().observe(this) { mDataBinding.seekBar.progress = it }
        playerViewModel.getTextDuration().observe(this) { mDataBinding.tvDuration.text = it }
        playerViewModel.getTextPlayProgress().observe(this) { mDataBinding.tvCurrentTime.text = it }
    }
}
