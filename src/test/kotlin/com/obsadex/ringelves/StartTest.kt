/*
 * Starts the app from SplashActivity in an AppHost and follows it through the agreement dialog,
 * the start-up request, MainActivity and a return from the background. Stored state decides the
 * splash's path. The agreement flag plus a cached login skips both the dialog and the request. A
 * failed request leaves the app on the splash with a toast, and no network holds it there until a
 * connection appears. Each test first points the app at the shared API server. Teardown turns ads
 * off and clears LaunchManager's isStarted.
 */
package com.obsadex.ringelves

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.widget.CheckBox
import com.jallenia.base.ADKit
import com.jallenia.base.net.RetrofitClient
import com.jallenia.base.util.MMKVUtil
import com.obsadex.ringelves.ui.main.MainActivity
import com.obsadex.ringelves.ui.splash.FrontActivity
import com.obsadex.ringelves.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import unnamed.DeviceHelper
import unnamed.LaunchManager

/** The app's start: splash, privacy agreement, start-up data, main screen, and the hot-start splash. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Also sets RetrofitClient.baseUrl, which the tests for a cached session and a failed
        // start-up then override.
        apiServer()
    }

    @After
    fun tearDown() {
        ADKit.isShowAd = false
        // a new process for the next test, which opens its screens directly
        LaunchManager::class.java.getDeclaredField("isStarted").apply { isAccessible = true }.setBoolean(null, false)
    }

    private fun launch() = AppHost(Intent(app, SplashActivity::class.java))

    @Test
    fun coldStartAsksAgreementLoadsSessionAndOpensMain() {
        val host = launch()
        // Runs 200 ms of looper time in 16 ms steps, following activity starts after each step, so
        // the agreement dialog has time to appear.
        host.run(200)
        assertTrue(host.texts().contains("用户协议与隐私政策"))
        // tap returns false when no visible view shows the text, so this also checks that the
        // button exists.
        assertTrue(host.tap("同意"))
        assertTrue(MMKVUtil.get("has_show_agreement", false))
        assertTrue(host.texts().contains("正在加载中..."))
        host.runUntil { host.top is MainActivity }
        // Only MainActivity is left, because sync destroyed the finished splash.
        assertEquals(1, host.stack.size)                          // the splash has finished
        // The start-up request's result has been stored.
        assertTrue(DeviceHelper.hasCachedConfig())
        assertTrue(host.texts().containsAll(listOf("首页", "来电秀", "我的")))
        val main = host.top as MainActivity
        assertTrue(main.mDataBinding.tabHome.isSelected)
        main.mDataBinding.tabMine.performClick()
        assertTrue(main.mDataBinding.tabMine.isSelected && !main.mDataBinding.tabHome.isSelected)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)                              // back from main leaves the app
    }

    /**
     * The zh-rCN qualifier selects the region where agreeing needs the checkbox ticked; the test
     * above, without it, agreed with one tap.
     */
    @Test
    @Config(qualifiers = "zh-rCN")
    fun strictRegionNeedsTheBoxTickedAndRefusingTwiceLeaves() {
        val host = launch()
        host.run(200)
        host.tap("同意")
        assertEquals("请先勾选同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast())
        // Agreeing without the tick only shows a toast and stores nothing.
        assertFalse(MMKVUtil.get("has_show_agreement", false))
        host.tap("不同意")
        assertTrue(host.texts().contains("温馨提示"))
        host.tap("再次查看")
        val box = host.dialogs().single().findViewById<CheckBox>(com.csht.cruelmerings.R.id.cbAgree)
        // Viewing the agreement again reopens it with the box still unticked.
        assertFalse(box.isChecked)
        host.tap("不同意")
        host.tap("不同意并退出")
        // The second refusal, confirmed with the exit button, closes every activity.
        assertNull(host.top)                                      // the app has closed
        assertFalse(MMKVUtil.get("has_show_agreement", false))
    }

    @Test
    fun agreedBeforeAndSessionCachedGoesStraightToMain() {
        MMKVUtil.save("has_show_agreement", true)
        // The stored flag and a cached token let the splash skip the start-up request.
        DeviceHelper.saveLoginInfo(com.obsadex.ringelves.repository.bean.LoginInfoModel(token = "cached"))
        // Nothing listens on port 1 of localhost, so any request would fail and the splash would
        // stay.
        RetrofitClient.baseUrl = "http://127.0.0.1:1/"             // no request may be needed
        val host = launch()
        host.run(100)
        assertTrue(host.dialogs().isEmpty())
        host.runUntil { host.top is MainActivity }
        // The token is still the cached one, so no new login replaced it.
        assertEquals("cached", DeviceHelper.getToken())
    }

    @Test
    fun failedStartUpLoadShowsTheToastAndStays() {
        MMKVUtil.save("has_show_agreement", true)
        // The same unreachable address, this time with no cached session, so the start-up request
        // fails.
        RetrofitClient.baseUrl = "http://127.0.0.1:1/"
        val host = launch()
        host.runUntil { ShadowToast.getTextOfLatestToast() == "服务器繁忙，请稍后再试" }
        // Another half second to show the failure does not go on to MainActivity.
        host.run(500)
        assertTrue(host.top is SplashActivity)
        assertFalse(DeviceHelper.hasCachedConfig())
    }

    @Test
    fun offlineStartWaitsForTheNetwork() {
        MMKVUtil.save("has_show_agreement", true)
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // A null active network makes the app see no connection at all.
        connectivity.setActiveNetworkInfo(null)
        val host = launch()
        host.run(1000)
        assertTrue(host.texts().contains("网络请求中"))
        assertTrue(host.top is SplashActivity)
        // A connected Wi-Fi network lets the waiting splash go on to MainActivity without any tap.
        connectivity.setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true)
        )
        host.runUntil { host.top is MainActivity }
    }

    @Test
    fun returningFromTheBackgroundShowsTheHotStartSplash() {
        ADKit.isShowAd = true                                     // the ad SDK stand-in ends its ad at once
        val host = launch()
        host.run(200)
        host.tap("同意")
        host.runUntil { host.top is MainActivity }
        // isStarted must already be true before the app goes to the background; the hot-start
        // check comes only after it.
        assertTrue(LaunchManager.isStarted)
        // Stops the top activity, restarts and resumes it, then syncs, so any activity the app
        // starts on return is recorded in started.
        host.backgroundAndReturn()
        assertEquals(FrontActivity::class.java, host.started.last())
        host.runUntil { host.top is MainActivity }                // FrontActivity closed when its ad ended
        assertEquals(1, host.stack.size)
    }
}
