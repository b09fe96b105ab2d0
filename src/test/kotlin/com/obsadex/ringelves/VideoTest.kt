package com.obsadex.ringelves

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.csht.cruelmerings.R
import com.jallenia.base.net.Result
import com.obsadex.ringelves.ui.callvideo.CallPreviewActivity
import com.obsadex.ringelves.ui.main.MainActivity
import com.obsadex.ringelves.ui.search.SearchActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.DeviceHelper
import unnamed.DeviceUtils
import unnamed.NetRepository
import xyz.doikki.videoplayer.player.VideoView

/** The call-video tab, the video feed and search, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class VideoTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        apiServer()
        // A failed tourist registration fails at this cast, so every test here starts logged in.
        runBlocking { DeviceHelper.saveLoginInfo((NetRepository().doRegisterTourist() as Result.Success).data) }
    }

    /** The feed page now shown, and the text of view id on it. */
    private fun AppHost.page(): View {
        val pager = top!!.findViewById<ViewPager2>(R.id.viewPager)
        // ViewPager2 keeps its pages in a RecyclerView, its first child; a page not yet bound
        // makes the !! throw.
        return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
    }

    @Test
    fun theTabsVideosOpenTheFeedWhereSwipingPlaysAndCollectingCounts() {
        val host = AppHost(Intent(app, MainActivity::class.java))
        host.tap("来电秀")
        // The tab's list loads asynchronously, so wait for an item title before checking the
        // categories.
        host.runUntil { "霓虹光影" in host.texts() }
        assertTrue(host.texts().containsAll(listOf("推荐", "风景", "萌宠")))
        host.tap("霓虹光影")
        host.runUntil { host.top is CallPreviewActivity }
        // A page counts as playing once a VideoView is the first child of its container.
        host.runUntil { host.page().findViewById<ViewGroup>(R.id.cl_container).getChildAt(0) is VideoView }
        // The feed opens at the tapped item's position, here 1.
        assertEquals(1, host.top!!.findViewById<ViewPager2>(R.id.viewPager).currentItem)

        host.top!!.findViewById<ViewPager2>(R.id.viewPager).currentItem = 2     // a swipe to the next
        host.runUntil { host.page().findViewById<ViewGroup>(R.id.cl_container).getChildAt(0) is VideoView }
        val count = { host.page().findViewById<TextView>(R.id.tv_like_num).text.toString() }
        val before = count().toInt()
        host.page().findViewById<View>(R.id.btn_like).performClick()
        host.runUntil { count() == "${before + 1}" }
        // A second click undoes the first, bringing the count back.
        host.page().findViewById<View>(R.id.btn_like).performClick()
        host.runUntil { count() == "$before" }
    }

    @Test
    fun aCollectAnsweredAfterItsPageLeftAndLeavingBeforeTheCoverLoadsAreSafe() {
        val videos = runBlocking { (NetRepository().getVideoList(hashMapOf("categoryId" to "1", "page" to 1, "pageSize" to 20)) as Result.Success).data.list!! }
        // Eight copies cycle through the list so position 7 exists however few videos come back;
        // with 3 they run 0,1,2,0,1,2,0,1.
        CallPreviewActivity.startActivity(Robolectric.setupActivity(android.app.Activity::class.java), 7, ArrayList(List(8) { videos[it % videos.size].copy() }))
        val host = AppHost(shadowOf(app).nextStartedActivity)
        val playing = { host.page().findViewById<ViewGroup>(R.id.cl_container).getChildAt(0) is VideoView }
        host.runUntil(condition = playing)
        val crashes = ArrayList<Throwable>()
        val handler = Thread.currentThread().uncaughtExceptionHandler
        // Collects uncaught crashes from the late answer for the check below.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        host.page().findViewById<View>(R.id.btn_like).performClick()
        val pager = host.top!!.findViewById<ViewPager2>(R.id.viewPager)
        pager.setCurrentItem(0, false)                                  // far away before the answer comes
        // A forced layout recycles page 7's holder now, so the assertion sees it gone.
        pager.measure(View.MeasureSpec.makeMeasureSpec(pager.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(pager.height, View.MeasureSpec.EXACTLY))
        pager.layout(pager.left, pager.top, pager.right, pager.bottom)
        assertNull((pager.getChildAt(0) as RecyclerView).findViewHolderForLayoutPosition(7))
        host.run(300)                                                   // the answer finds no page
        Thread.currentThread().uncaughtExceptionHandler = handler
        assertEquals(emptyList<Throwable>(), crashes)
        pager.setCurrentItem(7, false)
        // Back on page 7, then finish before its cover arrives; the test passes when nothing
        // throws.
        host.runUntil(condition = playing)
        host.top!!.finish()                                             // left before the cover loads
        host.sync()
        host.run(300)
    }

    @Test
    fun aTypeCCallVideoTabLeftAtOnceShowsItsCountdownOnReturn() {
        // Global flag, reset by plainSkin after every test.
        DeviceUtils.styleFlags = setOf("isTypeC")
        val host = AppHost(Intent(app, MainActivity::class.java))
        host.tap("来电秀")
        val main = host.stack.last()
        main.pause().stop()                                             // home pressed at once
        host.run(500)
        main.restart().resume()
        val tab = (host.top as FragmentActivity).supportFragmentManager.findFragmentByTag("tab1")!!
        host.runUntil { tab.requireView().findViewById<ViewGroup>(R.id.flCountdown).childCount > 0 }
    }

    @After
    fun plainSkin() {
        // styleFlags outlives a test, so it would skin the later ones.
        DeviceUtils.styleFlags = emptySet()
    }

    @Test
    fun searchFindsRingsAndVideosByHotWordOrTypedKeywordAndKeepsTheHistory() {
        val host = AppHost(Intent(app, SearchActivity::class.java))
        host.runUntil { "搞笑" in host.texts() }
        // Clears earlier toasts so the next check sees only the empty-search one.
        ShadowToast.reset()
        host.tap("搜索")
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast())
        host.tap("搞笑")
        host.runUntil { "老板来电话了" in host.texts() }
        host.runUntil { "搜索历史" in host.texts() }

        // For a typed keyword the results tab must switch to videos before the item shows.
        host.top!!.findViewById<EditText>(R.id.etSearch).setText("海边")
        host.tap("搜索")
        host.tap("来电秀")
        host.runUntil { "海边日落" in host.texts() }
        host.tap("海边日落")
        host.runUntil { host.top is CallPreviewActivity }
        host.top!!.finish()
        host.sync()

        host.runUntil { host.texts().containsAll(listOf("海边", "搞笑")) }
        host.tap("清空")
        host.runUntil { "搜索历史" !in host.texts() }
    }
}
