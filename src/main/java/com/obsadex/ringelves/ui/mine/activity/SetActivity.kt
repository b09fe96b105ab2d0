/*
 * Runs the settings screen, with switches for playback, play mode and a device setting, plus rows
 * for the account, cache, feedback, about and logout. A lazily created PlayerViewModel is bound to
 * the player in initView and observed in initDataObserver, so the playback and play-mode switches
 * follow player state, while clicks write back through the same view model. onResume refreshes the
 * setting switch and the account-only rows from DeviceHelper each time the screen comes back. A
 * logout result closes the screen.
 */
package com.obsadex.ringelves.ui.mine.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.csht.cruelmerings.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.ToastUtil
import com.gyf.immersionbar.ImmersionBar
import snow.player.PlayMode
import unnamed.ActivitySetBinding
import unnamed.DeviceHelper
import unnamed.DeviceUtils
import unnamed.NormalBottomDialog
import unnamed.bindPlayer
import unnamed.parseColorOrDefault
import unnamed.PlayerViewModel
import unnamed.SetViewModel
import unnamed.ViewUtils
import unnamed.VipBottomDialog

//设置界面
class SetActivity : AdBaseActivity<SetViewModel, ActivitySetBinding>() {

    /**
     * Created on first access and then reused, so bindPlayer and every observer and click handler
     * work on one instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[PlayerViewModel::class.java]
    }

    private fun getPlayerViewModel(): PlayerViewModel = viewModel

    override fun initDataObserver() {
        // 监听播放器状态
        getPlayerViewModel().playingState().observe(this) { isStarted ->
            mDataBinding.switchPlaying.isChecked = isStarted
        }

        // The switch is on for both list loop and shuffle, and any other mode turns it off.
        getPlayerViewModel().getPlayMode().observe(this){mode->
            if(mode== PlayMode.PLAYLIST_LOOP
                ||mode== PlayMode.SHUFFLE){
                mDataBinding.switchPlayMode.isChecked=true
            }else{
                mDataBinding.switchPlayMode.isChecked=false
            }

        }

        // Any emission, whatever its value, finishes the screen.
        mViewModel.logoutResult().observe(this){
            finish()

        }
    }

    override fun initView() {

        // The player is attached here, before initDataObserver registers observers on this same
        // view model.
        bindPlayer(requireContext(), getPlayerViewModel())
        mDataBinding.toolbar.tvTitle.text = "设置"

        mDataBinding.toolbar.ivBack.setOnClickListener {
            onBackPressed()
        }

        // Compact and dark-toolbar styles both get a white back arrow and title. Only the
        // dark-toolbar style also switches the status bar to light icons.
        if (DeviceUtils.isCompactStyle()) {
            mDataBinding.toolbar.ivBack.setImageResource(com.jallenia.base.R.drawable.icon_back_white)
            mDataBinding.toolbar.tvTitle.setTextColor(parseColorOrDefault("#FFFFFF"))
        }
        if (DeviceUtils.isDarkToolbarStyle()) {
            mDataBinding.toolbar.ivBack.setImageResource(com.jallenia.base.R.drawable.icon_back_white)
            mDataBinding.toolbar.tvTitle.setTextColor(parseColorOrDefault("#FFFFFF"))
            ImmersionBar.with(this).statusBarDarkFont(false).init()
        }
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // These values are read again on every resume, so a setting or login change made on
        // another screen shows when the user returns.
        mDataBinding.switchSetting.isChecked = DeviceHelper.isSettingEnabled()
        if (DeviceHelper.isLoggedIn()) {
            ViewUtils.visible(mDataBinding.rlAccountSet)
            ViewUtils.visible(mDataBinding.tvLogout)
        } else {
            ViewUtils.gone(mDataBinding.rlAccountSet)
            ViewUtils.gone(mDataBinding.tvLogout)
        }

    }

    private fun initListener() {
        mDataBinding.apply {
            rlAbout.setOnClickListener {
                startActivity(Intent(this@SetActivity, AboutActivity::class.java))

            }
            rlAccountSet.setOnClickListener {
                startActivity(
                    Intent(
                        requireContext(),
                        PersonActivity::class.java
                    )
                )
            }
            rlSetting.setOnClickListener {
                // The switch and the stored flag are changed together in both branches, so the two
                // stay in step.
                if (mDataBinding.switchSetting.isChecked) {
                    mDataBinding.switchSetting.isChecked = false
                    DeviceHelper.setSettingEnabled(false)
                } else {
                    DeviceHelper.setSettingEnabled(true)
                    mDataBinding.switchSetting.isChecked = true
                }
            }
            rlClearCache.setOnClickListener {
                LoadingUtils.showLoadingDialog(this@SetActivity, "正在清除缓存")
                // The task is posted on the row view, so after 2000 ms the loading dialog is
                // closed and the toast is shown on the main thread.
                rlClearCache.postDelayed({
                    LoadingUtils.closeDialog()
                    ToastUtil.showShort("清除成功")
                }, 2000)

            }
            rlFeedback.setOnClickListener {
                startActivity(Intent(this@SetActivity, FeedbackActivity::class.java))

            }
            rlPlayMode.setOnClickListener {
                // Toggles between list loop and single loop. List loop becomes LOOP, and any other
                // mode, including SHUFFLE or no value yet, becomes list loop. So from SHUFFLE one
                // tap lands on list loop and the switch stays checked.
                val currentMode = getPlayerViewModel().getPlayMode().value
                when (currentMode) {
                    PlayMode.PLAYLIST_LOOP -> {
                        getPlayerViewModel().setPlayMode(PlayMode.LOOP)
                    }
                    else -> {
                        getPlayerViewModel().setPlayMode(PlayMode.PLAYLIST_LOOP)
                    }
                }
            }
            rlBlank.setOnClickListener {

            }
            rlMore.setOnClickListener {
                // VIP style gets its own sheet. Both dialogs are shown under the same tag, taken
                // from NormalBottomDialog's class name.
                val dialog = if (DeviceUtils.isVipStyle()) {
                    VipBottomDialog()
                } else {
                    NormalBottomDialog()
                }
                dialog.show(
                    requireActivity().supportFragmentManager,
                    NormalBottomDialog::class.java.simpleName
                )
            }
            tvLogout.setOnClickListener {
                // The screen does not close here; it closes when logoutResult emits.
                mViewModel.logout()

            }
        }
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_set
    }


}
