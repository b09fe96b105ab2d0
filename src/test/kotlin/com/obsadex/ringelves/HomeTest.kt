/*
 * Runs the home tab and the mine pages' ring lists against apiServer, with a tourist session
 * created in setUp. The first test taps through MainActivity: it accepts the agreement, plays from
 * a category row and from the recommend strip, then opens search. The second uses a row's more
 * sheet to collect, download and add the ring to a bill, then checks the local download table and
 * the server's sheet count. The last two tests fill the Room tables directly and check how
 * DownloadRingActivity and RecentlyRingActivity list their rings and play from one.
 */
package com.obsadex.ringelves

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.csht.cruelmerings.R
import com.jallenia.base.net.Result
import com.obsadex.ringelves.db.daobase.AppDatabaseProvider
import com.obsadex.ringelves.db.table.RingDownloadEntity
import com.obsadex.ringelves.db.table.RingHistoryEntity
import com.obsadex.ringelves.ui.mine.activity.RecentlyRingActivity
import com.obsadex.ringelves.ui.main.MainActivity
import com.obsadex.ringelves.ui.mine.activity.DownloadRingActivity
import com.obsadex.ringelves.ui.play.activity.PlayMusicActivity
import com.obsadex.ringelves.ui.search.SearchActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import unnamed.DeviceHelper
import unnamed.DeviceUtils
import unnamed.NetRepository
import unnamed.dp

/** The home tab: recommend strip, category ring lists and a row's more sheet. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        apiServer()
        runBlocking { DeviceHelper.saveLoginInfo((NetRepository().doRegisterTourist() as Result.Success).data) }
    }

    @Test
    fun theStripAndTheCategoryListsPlayFromTheTappedRing() {
        val host = AppHost(Intent(app, MainActivity::class.java))
        // Waits for both tab names, a first-category row and the agreement dialog before any tap.
        host.runUntil { host.texts().containsAll(listOf("热门", "抖音", "清晨的风", "同意")) }
        host.tap("同意")                                                  // the start-up chain asks for the agreement once
        host.tap("清晨的风")                                              // a row of the first category
        host.runUntil { host.top is PlayMusicActivity }
        // The player page receives the tapped ring's id in the extra ID.
        assertEquals("101", host.top!!.intent.getStringExtra("ID"))
        host.top!!.finish()
        host.sync()
        host.runUntil { host.top!!.findViewById<View>(R.id.fragmentContainer).visibility == View.VISIBLE }   // the mini bar
        val strip = host.top!!.findViewById<RecyclerView>(R.id.recyclerView)
        // The strip's first item is clicked through its view holder rather than by text.
        strip.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        host.runUntil { host.top is PlayMusicActivity }
        host.top!!.finish()
        host.sync()
        // The search entry must open SearchActivity.
        host.tap("搜索铃声")
        host.runUntil { host.top is SearchActivity }
    }

    @Test
    fun aRowsMoreSheetCollectsDownloadsAndAddsTheRingToABill() {
        // A sheet named 我的最爱 exists on the server before the page opens, giving the add-to-bill
        // list one entry to tap.
        runBlocking { NetRepository().addRingSheet(hashMapOf("name" to "我的最爱")) }
        val host = AppHost(Intent(app, MainActivity::class.java))
        host.runUntil { "清晨的风" in host.texts() }
        val pager = host.top!!.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)
        // The first page of the pager holds, in its first row, the nested ring list of the first
        // category.
        val list = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<RecyclerView>(R.id.recyclerView)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnMore).performClick()
        host.runUntil { "收藏" in host.texts() }
        // The reset comes before collecting, so the wait below sees only the toast from that
        // action.
        ShadowToast.reset()
        host.tap("收藏")
        host.runUntil { ShadowToast.getTextOfLatestToast() == "收藏成功" }
        // Each action opens the row's more sheet anew.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnMore).performClick()
        host.runUntil { "下载" in host.texts() }
        host.tap("下载")
        host.runUntil { ShadowToast.getTextOfLatestToast() == "下载成功" }
        // The lookup runs on Dispatchers.IO and must find a row titled 清晨的风 that the download
        // wrote.
        assertNotNull(runBlocking(kotlinx.coroutines.Dispatchers.IO) { AppDatabaseProvider.getDatabase().ringDownloadDao().findByTitle("清晨的风") })
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnMore).performClick()
        host.runUntil { "加入铃单" in host.texts() }
        host.tap("加入铃单")
        host.runUntil { "我的最爱" in host.texts() }
        host.tap("我的最爱")
        host.runUntil { ShadowToast.getTextOfLatestToast() == "添加成功" }
        val sheet = runBlocking { (NetRepository().getRingBell(hashMapOf()) as Result.Success).data.single() }
        // After one add, the only sheet counts one ring.
        assertEquals("1", sheet.ring_sheet_items_count)
    }

    @Test
    fun theDownloadsListTheDownloadedRingsAndPlayFromOne() {
        runBlocking(kotlinx.coroutines.Dispatchers.IO) {
            AppDatabaseProvider.getDatabase().ringDownloadDao()
                .insert(RingDownloadEntity("103", "星河漫步", "歌手", "", "/sdcard/103.wav", "", 30, 1))
        }
        val host = AppHost(Intent(app, DownloadRingActivity::class.java))
        // The page lists whatever the download table holds, here the single row inserted above.
        host.runUntil { "星河漫步" in host.texts() }
        host.tap("星河漫步")
        host.runUntil { host.top is PlayMusicActivity }
        assertEquals("103", host.top!!.intent.getStringExtra("ID"))
    }

    @Test
    fun recentlyPlayedListsEachPlayedRingOnceTheLastFirst() {
        runBlocking {
            val dao = AppDatabaseProvider.getDatabase().ringHistoryDao()
            // 101 is inserted twice, the second time as the newest entry. The list must still show
            // it only once, ahead of 104.
            listOf("101" to "清晨的风", "104" to "远方来信", "101" to "清晨的风").forEach { (id, title) ->
                dao.insert(RingHistoryEntity(id, title, "歌手", "", "/sdcard/$id.wav", "", 30, 1))
            }
        }
        val host = AppHost(Intent(app, RecentlyRingActivity::class.java))
        host.runUntil { "远方来信" in host.texts() }
        // Filtering texts down to these two titles checks both their order and that 101 appears
        // once.
        assertEquals(listOf("清晨的风", "远方来信"), host.texts().filter { it == "清晨的风" || it == "远方来信" })
        // The style flag is set only while the more dialog is open and is cleared afterwards, so
        // later steps see the default.
        DeviceUtils.styleFlags = setOf("isDarkToolbarStyle")
        host.top!!.findViewById<View>(R.id.btnMore).performClick()
        val grid = host.dialogs().last().findViewById<RecyclerView>(R.id.recyclerView)
        // Waits until more than four cells exist, so that cells 3 and 4 are both laid out.
        host.runUntil { grid.childCount > 4 }
        val cells = grid.layoutManager!!
        // With even spacing, the right gap of cell 3 plus the left gap of cell 4 equals the 10dp
        // column spacing.
        assertEquals(10.dp, cells.getRightDecorationWidth(grid.getChildAt(3)) + cells.getLeftDecorationWidth(grid.getChildAt(4)))  // six even columns
        host.dialogs().forEach { it.dismiss() }
        DeviceUtils.styleFlags = emptySet()
        host.tap("远方来信")
        host.runUntil { host.top is PlayMusicActivity }
        assertEquals("104", host.top!!.intent.getStringExtra("ID"))
    }
}
