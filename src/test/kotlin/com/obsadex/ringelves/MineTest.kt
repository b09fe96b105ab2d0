/*
 * Drives the app's Mine tab end to end under Robolectric against a local API server. Each test
 * registers a tourist, clears the Room database, then opens screens through AppHost and checks
 * what they show and which activities they start. The helpers open MainActivity on a chosen tab
 * after accepting the agreement, log a mobile user in with the code the server issued, and tap an
 * entry then close the screen it opened. The skin is chosen through DeviceUtils.styleFlags, and
 * the @After method empties it so no flag carries into the next test.
 */
package com.obsadex.ringelves

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.csht.cruelmerings.R
import com.jallenia.base.net.Result
import com.jallenia.tools.activity.AreaConversionActivity
import com.jallenia.tools.activity.BirthdayLibActivity
import com.jallenia.tools.activity.FestivalAndSolarTermActivity
import com.jallenia.tools.activity.MathsFormulaQueryActivity
import com.jallenia.tools.activity.TodayEatWhatActivity
import com.jallenia.tools.activity.ZipCodeActivity
import com.jallenia.tools.activity.ZodiacQueryActivity
import com.jallenia.tools.activity.BMILibActivity
import com.jallenia.tools.activity.ChineseTraditionColorActivity
import com.jallenia.tools.activity.CurrencyLibActivity
import com.jallenia.tools.activity.DeviceDetailsActivity
import com.jallenia.tools.activity.DurationCalculationActivity
import com.jallenia.tools.activity.FraudGuideActivity
import com.jallenia.tools.activity.GregorianToDataActivity
import com.jallenia.tools.activity.IpActivity
import com.jallenia.tools.activity.JokeActivity
import com.jallenia.tools.activity.MonetaryUnitActivity
import com.jallenia.tools.activity.PasswordGenerationActivity
import com.jallenia.tools.activity.PhysicsFormulaQueryActivity
import com.jallenia.tools.activity.RandomNumberActivity
import com.jallenia.tools.activity.TodayGasPriceLibActivity
import com.jallenia.tools.activity.TranslateLibActivity
import com.jallenia.tools.activity.UnitConvertActivity
import com.jallenia.tools.activity.VolumeConversionActivity
import com.jallenia.tools.activity.WebUtilLibActivity
import com.jallenia.tools.activity.WeightConversionActivity
import com.obsadex.ringelves.ui.mine.activity.NewLoanActivity
import com.obsadex.ringelves.ui.callvideo.CallPreviewActivity
import com.obsadex.ringelves.ui.login.activity.LoginActivity
import com.obsadex.ringelves.ui.main.MainActivity
import com.obsadex.ringelves.ui.mine.activity.DownloadRingActivity
import com.obsadex.ringelves.ui.mine.activity.EditorSongSheetActivity
import com.obsadex.ringelves.ui.mine.activity.FavoriteActivity
import com.obsadex.ringelves.ui.mine.activity.PersonActivity
import com.obsadex.ringelves.ui.mine.activity.RecentlyRingActivity
import com.obsadex.ringelves.ui.mine.activity.SetActivity
import com.obsadex.ringelves.ui.mine.activity.SongSheetActivity
import com.obsadex.ringelves.ui.mine.activity.VipActivity
import com.obsadex.ringelves.ui.play.activity.PlayLocalMusicActivity
import com.obsadex.ringelves.ui.play.activity.PlayMusicActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.obsadex.ringelves.db.daobase.AppDatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast
import server.ApiServer
import unnamed.DeviceHelper
import unnamed.DeviceUtils
import unnamed.NetRepository

/** The Mine tab and what it opens: counts, entries, ring bills, favorites, local rings, VIP, skin shortcuts. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")                                          // a phone's screen: the lists below the header have room
class MineTest {
    /**
     * This is a getter, so each use reads the current application rather than one captured when
     * the test object was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Kept so tests can read the login codes the server issued and mark users as VIP on the server
     * side.
     */
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = apiServer()
        // Every test starts as a logged-in tourist. The cast fails setup at once if registration
        // returns an error.
        runBlocking { DeviceHelper.saveLoginInfo((NetRepository().doRegisterTourist() as Result.Success).data) }
        // Room refuses clearAllTables on the main thread, hence Dispatchers.IO.
        runBlocking(Dispatchers.IO) { AppDatabaseProvider.getDatabase().clearAllTables() }   // no history from other tests
    }

    @After
    fun plainSkin() {
        // Runs after every test, so a flag set in one test cannot change the next test's layouts.
        DeviceUtils.styleFlags = emptySet()
    }

    /**
     * The code is requested first so the server has one to give back from codeFor. The !! fails
     * the test if it issued none.
     */
    private fun login(mobile: String) = runBlocking {
        NetRepository().sendMobileCode(hashMapOf("mobile" to mobile))
        DeviceHelper.saveLoginInfo((NetRepository().doRegisterByMobile(hashMapOf("mobile" to mobile, "code" to server.codeFor(mobile)!!)) as Result.Success).data)
    }

    /** The main screen on its tab, the agreement given. */
    private fun mineTab(tab: String = "我的"): AppHost {
        val host = AppHost(Intent(app, MainActivity::class.java))
        // The tab label showing up is taken as the sign that the main screen can receive taps.
        host.runUntil { "我的" in host.texts() }
        host.run(500)
        host.tap("同意")                                                  // asked on the first start only
        // With the default argument this taps the Mine tab itself. The skin tests pass 首页 or 来电秀
        // instead.
        host.tap(tab)
        host.run(300)
        return host
    }

    /**
     * Taps an entry and waits until the top activity is exactly the given class, not a subclass.
     * It then finishes that activity and syncs, so the next tap lands on the screen below.
     */
    private fun AppHost.opens(text: String, screen: Class<*>) {
        tap(text)
        runUntil { top!!.javaClass == screen }
        top!!.finish()
        sync()
    }

    /**
     * A counter id that is missing from the top activity's layout ends in a NullPointerException,
     * which fails the test.
     */
    private fun AppHost.count(id: Int) = top!!.findViewById<TextView>(id).text.toString()

    @Test
    fun theHeaderEntriesAndCountsFollowTheUserAndWhatTheyDid() {
        // One ring is collected before the app starts, so the collect count can only reach 1 from
        // this call.
        runBlocking { NetRepository().doRingCollectRing(hashMapOf("id" to "102")) }
        val host = AppHost(Intent(app, MainActivity::class.java))
        host.runUntil { "同意" in host.texts() }
        host.tap("同意")
        host.tap("清晨的风")                                             // a play, from the home tab
        host.runUntil { host.top is PlayMusicActivity }
        host.top!!.finish()
        host.sync()
        host.tap("我的")
        // The ring count can reach 1 only through the play above. Both counts are polled because
        // they fill in after the tab opens.
        host.runUntil { host.count(R.id.tvMyRingCount) == "1" && host.count(R.id.tvCollectCount) == "1" }
        // Nothing was collected as a video, so this count stays 0.
        assertEquals("0", host.count(R.id.tvVideoCount))
        assertTrue("登录开启云端收藏铃声" in host.texts())
        host.opens("登录开启云端收藏铃声", LoginActivity::class.java)      // a tourist is sent to login
        // For a tourist, the VIP entry also leads to login rather than to the VIP centre.
        host.opens("开通会员 尊享无广告", LoginActivity::class.java)
        host.opens("最近播放", RecentlyRingActivity::class.java)
        host.opens("我的收藏", FavoriteActivity::class.java)
        host.opens("我的下载", DownloadRingActivity::class.java)
        host.opens("设置", SetActivity::class.java)

        // Login changes only the stored login info. The tab shows the new state once the app comes
        // back to the foreground.
        login("13900000001")
        host.backgroundAndReturn()
        host.runUntil { "已开启云端收藏铃声" in host.texts() }
        // Once logged in, the same two header entries open the profile and the VIP centre.
        host.opens("已开启云端收藏铃声", PersonActivity::class.java)
        host.opens("开通会员 尊享无广告", VipActivity::class.java)
    }

    @Test
    fun aRingBillOpensPlaysLosesARingIsEditedAndDeleted() {
        // Sets up the sheet 我的最爱 with rings 101 and 104 through the API before the UI opens.
        // single() fails if any other sheet already exists, which the table clear in setUp
        // prevents.
        runBlocking {
            val repo = NetRepository()
            repo.addRingSheet(hashMapOf("name" to "我的最爱"))
            val id = (repo.getRingBell(hashMapOf()) as Result.Success).data.single().id
            listOf("101", "104").forEach { repo.addRingSheetItem(hashMapOf("sheetId" to id, "id" to it)) }
        }
        val host = mineTab()
        host.runUntil { "我的最爱" in host.texts() }
        // A sheet added while the tab is open must appear only after 刷新, so the list is reloaded
        // from the server.
        runBlocking { NetRepository().addRingSheet(hashMapOf("name" to "睡前")) }
        host.tap("刷新")
        host.runUntil { "睡前" in host.texts() }
        host.tap("我的最爱")
        host.runUntil { host.top is SongSheetActivity && "远方来信" in host.texts() }
        host.tap("播放全部")
        host.runUntil { host.top is PlayMusicActivity }
        // 播放全部 starts from the sheet's first ring, so the player gets 101 as its ID extra.
        assertEquals("101", host.top!!.intent.getStringExtra("ID"))
        host.top!!.finish()
        host.sync()

        // With the player closed, top is the sheet page again.
        val rows = host.top!!.findViewById<RecyclerView>(R.id.recyclerView)
        // Position 0 is the header, so position 2 is the sheet's second ring, the one titled 远方来信
        // that the next steps remove.
        rows.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.btnMore).performClick()   // after the header
        host.runUntil { "移出铃单" in host.texts() }
        host.tap("移出铃单")
        host.runUntil { "远方来信" !in host.texts() }

        host.tap("编辑")
        host.runUntil { host.top is EditorSongSheetActivity }
        host.tap("名称")
        // The local edit walks the dialog's views depth-first and returns the first EditText, or
        // null; the !! turns a missing field into a failure.
        host.dialogs().last().findViewById<View>(android.R.id.content).let { root ->
            fun edit(v: View): EditText? = v as? EditText ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
            edit(root)!!.setText("晨间铃单")
        }
        // Cleared so that the toast awaited below can only come from this save.
        ShadowToast.reset()
        host.tap("确定")
        host.runUntil { ShadowToast.getTextOfLatestToast() == "修改成功" }
        // Closing the editor must bring back the sheet page showing the new name.
        host.top!!.finish()
        host.sync()
        host.runUntil { host.top is SongSheetActivity && "晨间铃单" in host.texts() }

        host.tap("编辑")
        host.runUntil { host.top is EditorSongSheetActivity }
        host.tap("删除铃单")
        host.tap("确定")
        // Deleting the sheet, once confirmed, ends on MainActivity.
        host.runUntil { host.top is MainActivity }
        // last throws NoSuchElementException when no started class is MainActivity, so the test
        // fails unless MainActivity was started.
        val back = host.started.last { it == MainActivity::class.java }
        assertEquals(MainActivity::class.java, back)
        val flags = host.top!!.intent.flags
        assertTrue(flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)              // the sheet's pages leave the stack
        // Only 睡前 is left on the server, which shows the delete reached the server and not just
        // the screen.
        assertEquals(listOf("睡前"), runBlocking { (NetRepository().getRingBell(hashMapOf()) as Result.Success).data.map { it.sheet_name } })
    }

    @Test
    fun favoritesListCollectedRingsAPageAtATimeAndCollectedVideos() {
        runBlocking {
            (101..124).forEach { NetRepository().doRingCollectRing(hashMapOf("id" to it.toString())) }
            // One collect marked as a video gives the video tab something to show.
            NetRepository().doRingCollectRing(hashMapOf("id" to "201", "type" to "video"))
        }
        val host = mineTab()
        host.tap("我的收藏")
        host.runUntil { host.top is FavoriteActivity && "清晨的风" in host.texts() }
        val list = host.top!!.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(21, list.adapter!!.itemCount)                                    // the header and a page of 20
        host.top!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
        // Loading more appends the remaining 4 rings: 1 header plus 24 rings makes 25.
        host.runUntil { list.adapter!!.itemCount == 25 }
        host.tap("清晨的风")
        host.runUntil { host.top is PlayMusicActivity }
        host.top!!.finish()
        host.sync()
        // The video tab lists collected videos, and tapping one opens the call preview.
        host.tap("视频")
        host.runUntil { "炫彩来电" in host.texts() }
        host.tap("炫彩来电")
        host.runUntil { host.top is CallPreviewActivity }
    }

    @Test
    fun localRingsListTheDevicesAudioAndPlayOne() {
        // The provider answers every query with one fixed row, so the local list has exactly one
        // audio item to show.
        val audio = object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
                MatrixCursor(projection).apply { addRow(arrayOf("海边的风", "本机", 30000, "/sdcard/Music/sea.mp3")) }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        }
        // Registered under MediaStore.AUTHORITY, so the app's MediaStore queries are answered by
        // this object.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, audio)
        val host = mineTab()
        host.tap("本地铃声")
        host.runUntil { "海边的风" in host.texts() }
        host.tap("海边的风")
        host.runUntil { host.top is PlayLocalMusicActivity }
    }

    @Test
    fun vipCombosSelectionPayStaysUnpaidAndAMarkedUserIsVip() {
        // Logs in a mobile user, because a tourist tapping the VIP entry is sent to login instead.
        login("13900000002")
        val host = mineTab()
        host.tap("开通会员 尊享无广告")
        host.runUntil { host.top is VipActivity && "年度会员" in host.texts() }
        // 未开通 marks a user without a membership.
        assertTrue("未开通" in host.texts())
        host.tap("年度会员")
        // Choosing the yearly plan puts its price, 68, on the pay button.
        assertTrue(host.top!!.findViewById<TextView>(R.id.btPay).text.contains("68"))
        ShadowToast.reset()
        // The button is tapped by its current text, because that text changes with the chosen
        // plan.
        host.tap(host.top!!.findViewById<TextView>(R.id.btPay).text.toString())
        // Without WeChat installed, paying stops at this toast and nothing is bought.
        host.runUntil { ShadowToast.getTextOfLatestToast() == "支付失败，请先安装微信" }
        host.backgroundAndReturn()
        host.run(300)
        // Coming back to the foreground still shows the user as unpaid.
        assertTrue("未开通" in host.texts())

        // The server now reports this user as VIP, and the page picks that up on its next return.
        server.markVip("13900000002")
        host.backgroundAndReturn()
        host.runUntil { "永久会员" in host.texts() }
        ShadowToast.reset()
        host.run(600)
        host.tap(host.top!!.findViewById<TextView>(R.id.btPay).text.toString())
        // For a member, pay only shows this toast right away and starts no payment.
        assertEquals("您已经是永久会员", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aMembersOnlyPromptLeadsToTheVipCentre() {
        // Under isVipStyle the sleep timer in settings is for members only, so the tourist gets
        // the 去开通 prompt.
        DeviceUtils.styleFlags = setOf("isVipStyle")
        val host = AppHost(Intent(app, SetActivity::class.java))
        host.tap("定时关闭")
        host.runUntil { "去开通" in host.texts() }
        host.tap("去开通")
        host.runUntil { host.top is VipActivity }
    }

    @Test
    fun aMineViewBuiltAgainHasTwoPagesAndItsOwnCountdownCard() {
        DeviceUtils.styleFlags = setOf("isThemeTen")
        val host = mineTab()
        val manager = (host.top as androidx.fragment.app.FragmentActivity).supportFragmentManager
        // The Mine fragment is the one added under the tag tab2; !! fails if it is missing.
        val mine = manager.findFragmentByTag("tab2")!!
        // Detach and attach destroy and rebuild the view of the same fragment instance. Pages or
        // cards added a second time would then show in the counts.
        manager.beginTransaction().detach(mine).commitNow()
        manager.beginTransaction().attach(mine).commitNow()
        host.run(300)
        // The count must be exactly 2 after the rebuild, so the pages cannot have been added
        // again.
        assertEquals(2, mine.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager).adapter!!.itemCount)
        assertEquals(1, mine.requireView().findViewById<android.view.ViewGroup>(R.id.fl_fragment).childCount)    // in the Mine page
    }

    @Test
    fun skinShortcutsOnTheMineTabOpenTheirTools() {
        // Maps each skin flag to the labels its Mine tab shows and the activity each label must
        // open. The same label, such as 工具三, leads to different screens under different skins.
        val shortcuts = mapOf(
            "isThemeOne" to listOf("工具一" to TranslateLibActivity::class.java, "工具二" to UnitConvertActivity::class.java, "工具三" to UnitConvertActivity::class.java),
            "isThemeTen" to listOf("时间转换" to UnitConvertActivity::class.java, "温度转换" to UnitConvertActivity::class.java, "重量换算" to WeightConversionActivity::class.java),
            "isThemeNine" to listOf("房贷计算" to NewLoanActivity::class.java, "汇率换算" to CurrencyLibActivity::class.java, "今日油价" to TodayGasPriceLibActivity::class.java),
            "isThemeTwo" to listOf("工具三" to AreaConversionActivity::class.java, "工具二" to VolumeConversionActivity::class.java),
            "isThemeThree" to listOf("工具三" to WebUtilLibActivity::class.java, "工具二" to WebUtilLibActivity::class.java),
            "isThemeEight" to listOf("随机数" to RandomNumberActivity::class.java, "公历农历" to GregorianToDataActivity::class.java),
            "isThemeFour" to listOf("工具三" to JokeActivity::class.java, "工具四" to TodayGasPriceLibActivity::class.java, "工具二" to MonetaryUnitActivity::class.java),
            "isThemeEleven" to listOf("设备信息" to DeviceDetailsActivity::class.java, "密码生成" to PasswordGenerationActivity::class.java, "传统色" to ChineseTraditionColorActivity::class.java),
            "isThemeFive" to listOf("工具三" to BMILibActivity::class.java, "工具四" to IpActivity::class.java),
            "isThemeSix" to listOf("防诈骗" to FraudGuideActivity::class.java, "物理公式" to PhysicsFormulaQueryActivity::class.java),
            "isThemeSeven" to listOf("时长计算" to DurationCalculationActivity::class.java, "大写金额" to MonetaryUnitActivity::class.java)
        )
        // These skins also place a countdown card in flCountdown on the Mine tab.
        val cards = setOf("isThemeOne", "isThemeTwo", "isThemeThree", "isThemeEleven", "isThemeFive", "isThemeSix")
        shortcuts.forEach { (flag, entries) ->
            DeviceUtils.styleFlags = setOf(flag)
            val host = mineTab()
            entries.forEach { (label, screen) -> host.opens(label, screen) }
            // The flag is the failure message, so a missing card names its skin.
            if (flag in cards) assertTrue(flag, host.top!!.findViewById<android.view.ViewGroup>(R.id.flCountdown).childCount > 0)
            // Every remaining activity is finished, so the next skin starts from a fresh
            // MainActivity.
            host.stack.forEach { it.get().finish() }
            host.sync()
        }
    }

    @Test
    fun skinShortcutsOnTheHomeAndCallVideoTabsOpenTheirTools() {
        // Here each shortcut is found by view id, on the home tab, or on the call video tab for
        // the isType flags.
        val shortcuts = mapOf(
            "isZipCodeStyle" to listOf(R.id.ivMainYbcx to ZipCodeActivity::class.java, R.id.ivMainSrmmjd to BirthdayLibActivity::class.java),
            "isBmiStyle" to listOf(R.id.llBmi to BMILibActivity::class.java, R.id.llJtcs to TodayEatWhatActivity::class.java),
            "isFestivalStyle" to listOf(R.id.but_festivals to FestivalAndSolarTermActivity::class.java,
                R.id.but_duration to DurationCalculationActivity::class.java, R.id.but_rate to CurrencyLibActivity::class.java),
            "isZodiacStyle" to listOf(R.id.fl_home_sxcx to ZodiacQueryActivity::class.java, R.id.fl_home_dxxzh to MonetaryUnitActivity::class.java),
            "isBirthdayBookStyle" to listOf(R.id.ll_birth_book to BirthdayLibActivity::class.java,
                R.id.tv_time_change to UnitConvertActivity::class.java, R.id.tv_length_change to UnitConvertActivity::class.java),
            "isTraditionColorStyle" to listOf(R.id.tv_tradition_color to ChineseTraditionColorActivity::class.java, R.id.tv_air_rank to WebUtilLibActivity::class.java),
            "isTypeA" to listOf(R.id.layout_item_1 to DeviceDetailsActivity::class.java, R.id.layout_item_2 to WebUtilLibActivity::class.java,
                R.id.layout_item_3 to WebUtilLibActivity::class.java),
            "isTypeB" to listOf(R.id.layout_item_1 to PhysicsFormulaQueryActivity::class.java, R.id.layout_item_2 to MathsFormulaQueryActivity::class.java)
        )
        shortcuts.forEach { (flag, entries) ->
            DeviceUtils.styleFlags = setOf(flag)
            val host = mineTab(if (flag.startsWith("isType")) "来电秀" else "首页")
            entries.forEach { (id, screen) ->
                val shortcut = host.top!!.findViewById<View>(id)
                // Each shortcut must be visible under its own skin; the flag names the failing
                // skin.
                assertEquals(flag, View.VISIBLE, shortcut.visibility)
                // performClick reaches the shortcut by id, because these views are not found by
                // their text.
                shortcut.performClick()
                host.runUntil { host.top!!.javaClass == screen }
                host.top!!.finish()
                host.sync()
            }
            host.stack.forEach { it.get().finish() }
            host.sync()
        }
    }
}
