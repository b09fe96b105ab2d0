/*
 * Exercises the music player UI under Robolectric. Setup loads six rings of category 1 from the
 * local API server as MediaItems. Each test hands a playlist of them to a PlayerViewModel bound to
 * the app before opening a page. The tests cover playback and play modes, the mini bar, the
 * playlist sheet, the sleep timer, lyrics panels, row rebinding, the collect, download, share and
 * ringtone actions, and the local player. The @After method resets skin flags and ad display, so
 * one test's style or ad setting does not reach the next.
 */
package com.obsadex.ringelves

import android.app.AppOpsManager
import android.content.Intent
import android.media.RingtoneManager
import android.os.Process
import android.provider.Settings
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.csht.cruelmerings.R
import com.jallenia.base.ADKit
import com.jallenia.base.net.Result
import com.obsadex.ringelves.repository.bean.RingBillBean
import com.obsadex.ringelves.repository.bean.RingBillTypeEnum
import com.obsadex.ringelves.ui.play.adapter.MoreSheetAdapter
import com.obsadex.ringelves.ui.play.adapter.RingBillAdapter
import com.obsadex.ringelves.db.daobase.AppDatabaseProvider
import com.obsadex.ringelves.ui.play.activity.PlayLocalMusicActivity
import com.obsadex.ringelves.ui.play.activity.PlayMusicActivity
import com.obsadex.ringelves.ui.play.adapter.RingListAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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
import snow.player.PlayMode
import snow.player.PlaybackState
import snow.player.playlist.Playlist
import unnamed.DeviceHelper
import unnamed.DeviceUtils
import unnamed.MoreSheetHelper
import unnamed.MediaItem
import unnamed.NetRepository
import unnamed.PlayerViewModel
import unnamed.PlayingBarFragment
import unnamed.bindPlayer

/** The music player: a list played on the now-playing page, the mini bar, the playlist sheet, the sleep timer. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Refilled in every setUp in server order. Tests refer to rings by their index here, 0 to 5.
     */
    private lateinit var items: List<MediaItem>

    @Before
    fun setUp() {
        apiServer()
        items = runBlocking {
            DeviceHelper.saveLoginInfo((NetRepository().doRegisterTourist() as Result.Success).data)
            val page = NetRepository().doRingGetRingList(hashMapOf("categoryId" to "1", "page" to 1, "pageSize" to 6))
            (page as Result.Success).data.list!!.map {
                // Each !! fails setup if the server leaves out a field. toInt() throws on a
                // duration or count that is not a number.
                MediaItem.Builder().setMusicId(it.id!!).setTitle(it.title!!).setArtist(it.singer!!).setAlbum(it.aword!!)
                    .setDuration(it.duration!!.toInt()).autoDuration().setPlayCount(it.listencount!!.toInt())
                    .setUri(it.audiourl!!).setIconUri(it.imgurl!!).build()
            }
        }
    }

    /**
     * Builds a new Playlist on each call, holding the items in list order.
     */
    private fun playlist() = Playlist.Builder().apply { items.forEach { append(it) } }.build()

    /** The now-playing page as a list opens it: the list handed to the player, then the page. */
    private fun openPage(at: Int): Pair<AppHost, PlayMusicActivity> {
        // The playlist goes to the player first, starting at the given index and playing, so the
        // page opens on a ring that is already set.
        PlayerViewModel().also { bindPlayer(app, it) }.setPlaylist(playlist(), at, true)
        // The page gets the same ring's id through the ID extra.
        val host = AppHost(Intent(app, PlayMusicActivity::class.java).putExtra("ID", items[at].musicId))
        return host to host.top as PlayMusicActivity
    }

    /**
     * The item the page's view model reports as now playing; null until one is set.
     */
    private fun PlayMusicActivity.playing() = playerViewModel.getPlayingMusicItem().value

    @Test
    fun aListPlaysAdvancesFollowsThePlayModeAndIsRecorded() {
        val (host, page) = openPage(1)
        val vm = page.playerViewModel
        // Progress of at least 1 shows that playback really moved on, not just that the state
        // changed.
        host.runUntil { vm.getPlaybackState().value == PlaybackState.PLAYING && vm.getPlayProgress().value!! >= 1 }
        assertEquals(30, vm.getDuration().value)                      // taken from the media
        assertTrue(host.texts().contains(items[1].title))
        val dao = AppDatabaseProvider.getDatabase().ringHistoryDao()
        // History is written in the background, so the DAO is polled until the played ring
        // appears.
        host.runUntil { runBlocking { dao.queryAll() }.any { it.musicId == items[1].musicId } }

        host.tap("下一首")
        // Next and previous each move one step from index 1.
        assertEquals(items[2], page.playing())
        host.tap("上一首")
        assertEquals(items[1], page.playing())
        page.findViewById<View>(R.id.ivPlayMode).performClick()       // list loop -> single loop
        assertEquals(PlayMode.LOOP, vm.getPlayMode().value)
        // 31 seconds is past the ring's 30-second duration, so single loop has already restarted
        // it.
        host.run(31_000)
        assertEquals(items[1], page.playing())                        // the ring starts again
        vm.setPlayMode(PlayMode.PLAYLIST_LOOP)
        // With list loop back on, the end of the ring moves play on to index 2.
        host.runUntil(40_000) { page.playing() == items[2] }          // then the next one
        vm.setPlayMode(PlayMode.SHUFFLE)
        host.tap("下一首")
        // In shuffle, next must move away from the current ring at index 2.
        assertNotEquals(items[2], page.playing())
        page.findViewById<View>(R.id.ivPlayPause).performClick()
        assertEquals(PlaybackState.PAUSED, vm.getPlaybackState().value)
    }

    @Test
    fun barShowsTheRingAndOpensTheNowPlayingPage() {
        // This view model starts the list at index 2; the bar, added later, must show the same
        // ring.
        PlayerViewModel().also { bindPlayer(app, it) }.setPlaylist(playlist(), 2, true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, PlayingBarFragment()).commitNow()
        // The title appears once the bar picks up the player's state, so it is checked repeatedly.
        idleUntil { activity.findViewById<android.widget.TextView>(R.id.tvTitle).text == items[2].title }
        activity.findViewById<View>(R.id.ivPlayPause).performClick()
        // A new view model bound to the app reads the shared player, showing that the pause
        // reached the player and not only the bar.
        val vm = PlayerViewModel().also { bindPlayer(app, it) }
        assertEquals(PlaybackState.PAUSED, vm.getPlaybackState().value)
        activity.findViewById<View>(R.id.llBar).performClick()
        // nextStartedActivity gives the intent the bar fired, so the page and ring it asked for
        // are checked without launching it.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(PlayMusicActivity::class.java.name, opened.component!!.className)
        assertEquals(items[2].musicId, opened.getStringExtra("ID"))
    }

    @Test
    fun playlistSheetMarksTheCurrentRingAndSkipsToATappedOne() {
        val (host, page) = openPage(1)
        host.tap("列表")
        val list = host.dialogs().last().findViewById<RecyclerView>(R.id.recyclerView)
        list.scrollToPosition(3)                                      // as the user scrolls to it
        // View holders exist only for rows that have been laid out, so the test waits until row 3
        // is bound.
        host.runUntil { list.findViewHolderForAdapterPosition(3) != null }
        val adapter = list.adapter as RingListAdapter
        assertEquals(items.map { it.musicId }, adapter.data.map { it.musicItem.musicId })
        // Exactly one row is marked, the one at index 1 that is playing.
        assertEquals(listOf(1), adapter.data.indices.filter { adapter.data[it].select })
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        // The player switches at once, while the marks in the list update later.
        assertEquals(items[3], page.playing())
        host.runUntil { adapter.data[3].select && !adapter.data[1].select }
    }

    @Test
    fun sleepTimerPausesPlaybackWhenItEndsAndCancelStopsIt() {
        val (host, page) = openPage(0)
        val vm = page.playerViewModel
        host.tap("定时")
        // Before a timer is set, the sheet reports the feature as off.
        assertTrue(host.texts().contains("定时关闭功能未开启"))
        host.tap("15分钟")
        host.tap("确定")
        assertEquals("设置成功，将于15分钟后自动关闭", ShadowToast.getTextOfLatestToast())
        host.tap("定时")
        // Right after setting, 15:00 remains.
        assertTrue(host.texts().contains("15:00后将停止播放"))
        host.tap("关闭")
        host.tap("确定")                                              // cancelled
        assertFalse(vm.sleepTimerStarted().value!!)
        // After cancelling, a second of play passes and playback is still running.
        host.run(1_000)
        assertEquals(PlaybackState.PLAYING, vm.getPlaybackState().value)

        host.tap("定时")
        host.tap("15分钟")
        host.tap("确定")
        // Fifteen minutes of main-looper time lets the timer fire.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(15))
        host.run(100)
        // When it fires, the player pauses and the timer reports itself stopped.
        assertEquals(PlaybackState.PAUSED, vm.getPlaybackState().value)
        assertFalse(vm.sleepTimerStarted().value!!)
    }

    @Test
    fun lyricsPanelOpensOnATapOfTheFirstAndClosesOnATapOfItself() {
        val (host, page) = openPage(0)
        val second = page.findViewById<View>(R.id.clLyrics2)
        // The second lyrics panel stays hidden until it is asked for.
        assertEquals(View.GONE, second.visibility)
        host.tap("歌词")
        assertEquals(View.VISIBLE, second.visibility)
        // Gives the panel time to fill and lay out, so the view positions below are real.
        host.run(100)
        val (title, artist, album) = listOf(R.id.tvTitle2, R.id.tvArtist2, R.id.tvLyrics2).map { page.findViewById<android.widget.TextView>(it) }
        assertEquals(listOf(items[0].title, items[0].artist, items[0].album), listOf(title, artist, album).map { it.text.toString() })
        // Pixel positions prove the order: each view's bottom is at or above the next view's top.
        assertTrue(title.bottom <= artist.top && artist.bottom <= album.top)   // one below the other
        second.performClick()
        assertEquals(View.GONE, second.visibility)
    }

    @Test
    fun theCoverComesBackWithTheFirstLyricsPanelAndLeavingBeforeTheDiscTurnsIsSafe() {
        // Under isCoverStyle the cover hides while the second panel shows.
        DeviceUtils.styleFlags = setOf("isCoverStyle")
        val (host, page) = openPage(0)
        host.tap("歌词")
        assertEquals(View.GONE, page.findViewById<View>(R.id.flCover).visibility)
        // A tap on the second panel's text returns to the first panel and shows the cover again.
        page.findViewById<View>(R.id.tvLyrics2).performClick()
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(R.id.clLyrics, R.id.flCover).map { page.findViewById<View>(it).visibility })
        page.finish()
        host.sync()

        DeviceUtils.styleFlags = setOf("isStyleL")
        val (again, _) = openPage(1)
        again.top!!.finish()                                            // left before the disc turns
        again.sync()
        // Runs 1100 ms past the page's end, so any delayed disc work fires after the page is gone.
        // The test passes if nothing throws.
        again.run(1100)
    }

    @Test
    fun rowsBoundAgainDropWhatAnEarlierRowShowed() {
        DeviceUtils.styleFlags = setOf("isDarkStyle")
        // Ads are turned on, so sheet entries can show their ad mark.
        ADKit.isShowAd = true
        val parent = android.widget.FrameLayout(app)
        val bills = RingBillAdapter().apply {
            setList(listOf(RingBillBean(RingBillTypeEnum.CREATE, "", null, null, null, null), RingBillBean(RingBillTypeEnum.RING_BILL, "1", "睡前", "3", null, null)))
        }
        // The holder is built for row 0's view type and is then bound to a bill row.
        val row = bills.createViewHolder(parent, bills.getItemViewType(0))
        bills.bindViewHolder(row, 0)
        bills.bindViewHolder(row, 1)                                    // the create entry's row, reused
        // A bill row shows its count even when its view first showed the create entry.
        assertEquals(View.VISIBLE, row.dataBinding!!.tvCount.visibility)
        // MoreSheetHelper.sheetItems gives the entries: row 0 takes an ad and row 1 does not.
        val entries = MoreSheetAdapter().apply { setList(MoreSheetHelper.sheetItems()) }
        val cell = entries.createViewHolder(parent, entries.getItemViewType(0))
        entries.bindViewHolder(cell, 0)
        assertEquals(View.VISIBLE, cell.dataBinding!!.ivAd.visibility)  // 设为铃声 takes an ad
        entries.bindViewHolder(cell, 1)
        // Binding row 1 into the same cell must clear the ad mark left by row 0.
        assertEquals(View.GONE, cell.dataBinding!!.ivAd.visibility)
    }

    @After
    fun plainSkin() {
        DeviceUtils.styleFlags = emptySet()
        ADKit.isShowAd = false
    }

    @Test
    fun nowPlayingPageCollectsDownloadsSharesAndSetsTheRingtone() {
        val (host, page) = openPage(0)
        val vm = page.playerViewModel
        host.runUntil { vm.getPlaybackState().value == PlaybackState.PLAYING }
        page.findViewById<View>(R.id.ivFavorite).performClick()
        host.runUntil {
            // The collect is checked on the server, polling until iscollect turns to "1".
            runBlocking { (NetRepository().doRingGetRingInfo(hashMapOf("id" to items[0].musicId)) as Result.Success).data.info!!.iscollect } == "1"
        }

        host.tap("下载")
        // A download is announced by toast, and then the download table must hold the ring.
        host.runUntil { ShadowToast.getTextOfLatestToast() == "下载成功" }
        assertTrue(runBlocking(Dispatchers.IO) { AppDatabaseProvider.getDatabase().ringDownloadDao().getAll() }.any { it.musicId == items[0].musicId })

        host.tap("分享")
        // Sharing goes out as a chooser intent, recorded among the external starts.
        assertEquals(Intent.ACTION_CHOOSER, host.external.last().action)

        val crbt = page.findViewById<View>(R.id.ivCrbt)
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        // MODE_ERRORED denies WRITE_SETTINGS, which setting the system ringtone requires.
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ERRORED)
        crbt.performClick()
        host.run(100)
        host.tap("设为来电铃声")                                       // not allowed yet: the system's page for it
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, host.external.last().action)
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        host.run(600)
        crbt.performClick()
        host.run(100)
        assertEquals(PlaybackState.PAUSED, vm.getPlaybackState().value)   // while the options show
        host.tap("设为来电铃声")
        host.runUntil { ShadowToast.getTextOfLatestToast() == "《${items[0].title}》设置成功" }
        val set = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE)
        // The system ringtone URI must end with the ring's id plus .wav.
        assertTrue(set.toString().endsWith("/${items[0].musicId}.wav"))
        assertEquals(PlaybackState.PLAYING, vm.getPlaybackState().value)  // resumed when they close
    }

    @Test
    fun localPlayerCyclesThePlayModeAndOpensItsMenu() {
        PlayerViewModel().also { bindPlayer(app, it) }.setPlaylist(playlist(), 0, true)
        val host = AppHost(Intent(app, PlayLocalMusicActivity::class.java))
        assertTrue(host.texts().containsAll(listOf("本地铃声", items[0].title)))
        val mode = host.top!!.findViewById<View>(R.id.ivPlayMode)
        // Each tap moves to the next mode and announces it by toast: single loop, shuffle, then
        // back to list loop.
        listOf("单曲循环", "列表随机", "列表循环").forEach {
            mode.performClick()
            assertEquals(it, ShadowToast.getTextOfLatestToast())
        }
        host.tap("下一首")
        assertTrue(host.texts().contains(items[1].title))
        host.tap("更多")
        host.tap("播放列表")
        // Only checks that the playlist sheet and its list are present.
        assertTrue(host.dialogs().last().findViewById<RecyclerView>(R.id.recyclerView) != null)
    }
}
