/*
 * Runs the cold start: privacy consent if needed, a wait for network, an optional splash ad, a
 * config fetch, and then MainActivity. initView settles consent, then starts LaunchManager and
 * calls checkNetworkAndLoad. That method animates the progress bar and polls the network on a
 * Timer while offline. It then posts showSplashAdOrSkip after 500 ms, which either shows the cold
 * splash ad or goes straight to requestConfigThenStart. onDestroy removes pending handler posts
 * and cancels the timer so these steps do not run after the activity is gone.
 */
package com.obsadex.ringelves.ui.splash

import android.app.Dialog
import android.content.Intent
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.obsadex.ringelves.ui.main.MainActivity
import com.obsadex.ringelves.util.EventLogger
import com.obsadex.ringelves.util.NetworkChecker
import com.obsadex.ringelves.util.SettingsNavigator
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.ToastUtil
import com.csht.cruelmerings.R
import com.jallenia.base.base.AdBaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivitySplashBinding
import unnamed.DeviceHelper
import unnamed.LaunchManager
import java.util.Timer
import java.util.TimerTask

/**
 * 功能: Splash 启动页
 */
class SplashActivity : AdBaseActivity<SplashViewModel, ActivitySplashBinding>() {

    private lateinit var adContainer: FrameLayout
    private var loadingDialog: Dialog? = null
    private var agreementDialog: Dialog? = null
    /**
     * Exists only while offline and is kept as a field so both the polling task and onDestroy can
     * cancel it.
     */
    private var netCheckTimer: Timer? = null


    //请求配置表成功后决定是跳转主页
    private fun requestConfigThenStart() {
        //判断有无配置表，没有就先请求
        if (!DeviceHelper.hasCachedConfig()) {
            // Reached only when no config is cached. On failure, handleConfigFailure shows a
            // toast, does not retry, and leaves the activity on the splash screen.
            mViewModel.loadConfig(
                onSuccess = {
                    startMainActivity()
                },
                onFailure = { handleConfigFailure() }
            )
        } else {
            // 已经有缓存，跳转
            startMainActivity()
        }
    }

    /**
     * 展示冷启动 Splash
     */
    private fun showColdLaunchSplash() {
        // The onSkip callback continues to the config check and then to the main screen.
        startColdLaunchSplash(
            context = this,
            container = mDataBinding.splashAdContainer,
            onSkip = { requestConfigThenStart() }
        )
    }


    /**
     * 统一入口：判断是否展示广告；或直接走后续流程
     */
    private fun showSplashAdOrSkip() {
        if (ProjectConfig.config.isShowAd) {
            runOnUiThread { showColdLaunchSplash() }
        } else {
            requestConfigThenStart()
        }
    }

    /**
     * 统一失败兜底
     */
    private fun handleConfigFailure() {
        // Skips the UI work when the failure arrives after the activity is destroyed. Otherwise
        // the dialog is closed and the toast shown on the UI thread.
        if (isDestroyed) return
        runOnUiThread {
            LoadingUtils.closeDialog()
            ToastUtil.showLong("服务器繁忙，请稍后再试")
        }
    }

    //加载进度
    private fun showProgressLoading() {
        // Adds 1 every 100 ms, so a full bar takes about 10 s. 99 becomes 100, then the next tick
        // resets to 0 and shows 1. The loop ends only when lifecycleScope is cancelled.
        lifecycleScope.launch {
            // 每次更新间隔为 100 毫秒
            while (true) {
                var progress = mDataBinding.includeLoading.progressBar.progress
                // 如果进度达到100，则重置进度
                if (progress >= 100) {
                    progress = 0
                }
                progress += 1
                mDataBinding.includeLoading.progressBar.progress = progress
                withContext(Dispatchers.Main) {
                    delay(100)
                }
            }
        }
    }


    private fun startMainActivity() {
        lifecycleScope.launch {
            // finish() removes the splash from the back stack. overridePendingTransition has to
            // come right after startActivity or finish to apply the fade.
            val intent = Intent(requireActivity(), MainActivity::class.java)
            startActivity(intent)
            finish()
            overridePendingTransition(
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
        }
    }


    override fun initView() {
        lifecycleScope.launch {
            if (LaunchManager.needsAgreement()) {
                // -------- 需要弹隐私政策 --------
                if (!MMKVUtil.get("has_show_agreement", false)) {
                    if (LaunchManager.isStrictRegion()) {
                        SettingsNavigator.showStrictPrivacyDialog(this@SplashActivity, true) {
                            MMKVUtil.save("has_show_agreement", true)
                            loadingDialog?.dismiss()
                            // 启动“开屏相关”
                            LaunchManager.start(application) { EventLogger.logEvent("launch_splash") }
                            checkNetworkAndLoad()
                        }
                    } else {
                        SettingsNavigator.showPrivacyDialog(this@SplashActivity, true) {
                            MMKVUtil.save("has_show_agreement", true)
                            loadingDialog?.dismiss()
                            // 启动“开屏相关”
                            LaunchManager.start(application) { EventLogger.logEvent("launch_splash") }
                            checkNetworkAndLoad()
                        }
                    }
                } else {
                    // 已同意过，也走开屏相关启动
                    LaunchManager.start(application) { EventLogger.logEvent("launch_splash") }
                    checkNetworkAndLoad()
                }
            } else {
                // -------- 无需弹隐私政策 --------
                // 启动“开屏相关”
                LaunchManager.start(application) { EventLogger.logEvent("launch_splash") }
                checkNetworkAndLoad()
            }
        }
    }


    /**
     * 检测网络是否可用，不可用就轮询等待，可用后再进入开屏流程
     */
    private fun checkNetworkAndLoad() {
        mDataBinding.includeLoading.tvLoading.text="正在加载中..."
        showProgressLoading()
        adContainer = findViewById(R.id.splashAdContainer)
        var isNetworkAvailable = NetworkChecker.isNetworkAvailable(this)
        if (!isNetworkAvailable) {
            LoadingUtils.showLoadingDialog(this, "网络请求中")
            netCheckTimer = Timer()
            // Starts at once and repeats every 200 ms on the Timer's background thread. When the
            // network appears, it cancels itself and the timer so the flow is posted only once.
            netCheckTimer?.schedule(object : TimerTask() {
                override fun run() {
                    isNetworkAvailable = NetworkChecker.isNetworkAvailable(this@SplashActivity)
                    if (isNetworkAvailable) {
                        LoadingUtils.closeDialog()
                        cancel()
                        netCheckTimer?.cancel()
                        mHandler.postDelayed({ showSplashAdOrSkip() }, 500L)
                    }
                }
            }, 0, 200)
        } else {
            // Posted on mHandler so onDestroy can drop it with removeCallbacksAndMessages.
            mHandler.postDelayed({ showSplashAdOrSkip() }, 500L)
        }
    }

    override fun onBackPressed() {
        // Don't allow back from splash
    }


    override fun onDestroy() {
        // Drops pending showSplashAdOrSkip posts and stops the network poll so no navigation
        // starts from a destroyed activity.
        mHandler.removeCallbacksAndMessages(null)
        LoadingUtils.closeDialog()
        mDataBinding.splashAdContainer.removeAllViews()
        loadingDialog?.dismiss()
        agreementDialog?.dismiss()
        netCheckTimer?.cancel()
        super.onDestroy()
    }


    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun initDataObserver() {

    }
}
