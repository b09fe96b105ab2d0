/*
 * Shows the splash ad on a hot launch in an activity that closes itself through the skip callback.
 * initView starts an endless progress animation, then passes the binding's ad container to
 * startHotLaunchSplash with finish() as onSkip. Back presses are ignored, and onDestroy closes the
 * shared loading dialog and clears the ad container before the base teardown.
 */
package com.obsadex.ringelves.ui.splash

import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.jallenia.base.util.LoadingUtils
import com.csht.cruelmerings.R
import com.jallenia.base.base.AdBaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityFrontSplashBinding

/**
 * 功能: 热启动开屏广告
 */
class FrontActivity : AdBaseActivity<SplashViewModel, ActivityFrontSplashBinding>() {

    private lateinit var adContainer: FrameLayout

    //加载进度
    private fun showProgressLoading() {
        // Runs until lifecycleScope is cancelled when the activity is destroyed. Each tick adds 5,
        // so 95 becomes 100, and on the next tick 100 resets to 0 and shows 5.
        lifecycleScope.launch {
            // 每次更新间隔为 1 秒
            while (true) {
                var progress = mDataBinding.includeLoading.progressBar.progress
                // 如果进度达到100，则重置进度
                if (progress >= 100) {
                    progress = 0
                }
                progress += 5
                mDataBinding.includeLoading.progressBar.progress = progress
                withContext(Dispatchers.Main) {
                    delay(1000)
                }
            }
        }
    }

    override fun initView() {
        showProgressLoading()
        adContainer = findViewById(R.id.splashAdContainer)
        startHotLaunchSplash(
            context = this,
            container = mDataBinding.splashAdContainer,
            onSkip = { finish() } // 结束后关闭当前页
        )
    }

    override fun onBackPressed() {
        // Don't allow back from splash
    }


    override fun onDestroy() {
        LoadingUtils.closeDialog()
        mDataBinding.splashAdContainer.removeAllViews()
        super.onDestroy()
    }

    override fun getLayoutId(): Int = R.layout.activity_front_splash

    override fun initVar() {

    }

    override fun initDataObserver() {

    }
}
