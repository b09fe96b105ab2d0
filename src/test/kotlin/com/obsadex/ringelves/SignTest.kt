/*
 * Drives the red-packet and sign-in screens through AppHost with ads switched on. The tests check
 * the money shown, the progress and reward records stored in RedPacketRepository, and the toasts
 * at the limits. Each test stores a sign list, opens RedPacketActivity or MainActivity, and waits
 * with runUntil for on-screen texts, because the page's start-up work runs on the paused main
 * looper while server calls run on other threads. Setup points the app at the shared API server
 * and starts LaunchManager. Teardown turns ads off and clears LaunchManager's static isStarted
 * flag, so the next test starts it again.
 */
package com.obsadex.ringelves

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.csht.cruelmerings.R
import com.jallenia.base.ADKit
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.util.MMKVUtil
import com.jallenia.sign_utils.activity.RedPacketActivity
import com.obsadex.ringelves.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import unnamed.LaunchManager
import unnamed.RedPacketHelper
import unnamed.RedPacketRepository
import java.time.LocalTime
import java.util.Calendar

/** Sign-in and red packets with ads on: the reward video of the ad SDK stand-in counts as watched. */
@RunWith(RobolectricTestRunner::class)
class SignTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun adsOn() {
        // Must run before any screen opens: it sets RetrofitClient.baseUrl to the local server and
        // gives every MediaPlayer a 30-second length.
        apiServer()
        ADKit.isShowAd = true
        LaunchManager.start(app) {}
    }

    @After
    fun adsOff() {
        ADKit.isShowAd = false
        // isStarted is a static field reached by reflection; resetting it to false lets the next
        // test's LaunchManager.start run again.
        LaunchManager::class.java.getDeclaredField("isStarted").apply { isAccessible = true }.setBoolean(null, false)
    }

    /**
     * Each call builds a new RedPacketActivity in its own AppHost, which is how these tests model
     * a fresh visit to the page.
     */
    private fun page() = AppHost(Intent(app, RedPacketActivity::class.java))

    /**
     * Reads a TextView of the current top activity; it throws if no activity is on top or the id
     * is not in its layout.
     */
    private fun AppHost.text(id: Int) = top!!.findViewById<TextView>(id).text.toString()

    @Test
    fun theHomeChainOffersTheNewUserPacketThenShowsTheIcon() {
        // The same MMKV key that the splash's agree button sets, stored up front as if the user
        // had agreed earlier.
        MMKVUtil.save("has_show_agreement", true)
        val host = AppHost(Intent(app, MainActivity::class.java))
        host.runUntil { "开红包" in host.texts() }                        // the home page's start-up chain
        val icon = host.top!!.findViewById<View>(R.id.ivRed)
        assertEquals(View.GONE, icon.visibility)                         // not yet claimed
        host.tap("开红包")
        host.runUntil { "恭喜发财" in host.texts() }
        // The first claim is worth 10.00: progress becomes 10, one reward record is written from
        // the ringtone source, and the one-time sign flag is set.
        assertTrue("10.00" in host.texts())
        assertEquals(10.0, RedPacketRepository.progress(), 0.001)
        assertEquals(listOf("铃声送现金"), RedPacketRepository.rewardRecords()!!.map { it.rewardFrom })
        assertTrue(MMKVUtil.get("isOneSign_KEY", false))
        // The reward dialog is the most recently shown one, so last() picks it and not an earlier
        // dialog.
        host.dialogs().last().findViewById<View>(R.id.but_close_dialog).performClick()
        host.runUntil { icon.visibility == View.VISIBLE }                // it flies to the icon
        icon.performClick()                                             // chances left: a video, then the page
        host.runUntil { host.top is RedPacketActivity }
        // With ads now off, binding the icon again on the main screen (the bottom of the stack)
        // must hide it.
        ADKit.isShowAd = false
        RedPacketHelper.bindRedPacket(host.stack.first().get() as AdBaseActivity<*, *>, icon)
        assertEquals(View.GONE, icon.visibility)
    }

    @Test
    fun pageSignsTodayEarnsMoreAndKeepsItAcrossVisits() {
        // A fresh default week is stored before opening, so its first day is today and nothing is
        // signed yet.
        RedPacketRepository.saveSignDays(RedPacketRepository.createDefaultSignList())
        val host = page()
        host.runUntil { "看视频继续赚钱" in host.texts() }                  // opening signs once
        assertEquals("10.00", host.text(R.id.tvMoney))
        assertEquals("已签", host.text(R.id.tvDay1))
        // Day 1 of the seven-day week is today, so six days remain before the cash expires.
        assertEquals("6天后现金失效", host.text(R.id.tvExpire))
        host.tap("看视频继续赚钱")
        // The video adds 9.00, so 10 + 9 = 19, and a second reward record is stored.
        host.runUntil { RedPacketRepository.progress() == 19.0 }
        assertEquals("19.00", host.text(R.id.tvMoney))
        // After two signs the chances label reads ×8; the limit test below stops earning at
        // signCount 10.
        assertEquals("×8", host.text(R.id.tv_num))
        assertEquals(2, RedPacketRepository.rewardRecords()!!.size)
        // finish() alone leaves the page in the stack; sync() removes and destroys it before the
        // next visit opens.
        host.top!!.finish()
        host.sync()
        val again = page()                                              // a new visit signs a third time
        // The third sign adds 8.10, so 19 + 8.10 = 27.10; the wait uses a plain > 27.0 rather than
        // exact equality on a double.
        again.runUntil { RedPacketRepository.progress() > 27.0 }
        assertEquals("27.10", again.text(R.id.tvMoney))
        // One record row for each of the three signs so far.
        assertEquals(3, again.top!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvRecord).adapter!!.itemCount)
    }

    @Test
    fun onTheLastDayTheCashExpiresAtMidnightAndAfterTheWeekNothingIsLeftToEarn() {
        val days = RedPacketRepository.createDefaultSignList()
        // Moves every stored date six days back, so the last entry of the week falls on today.
        days.forEach { it.date = Calendar.getInstance().apply { timeInMillis = it.date; add(Calendar.DAY_OF_MONTH, -6) }.timeInMillis }
        RedPacketRepository.saveSignDays(days)                          // today is day 7
        val host = page()
        host.runUntil { "看视频继续赚钱" in host.texts() }
        // On the last day the label shows a time of day instead of a day count; it is parsed as a
        // LocalTime and turned into seconds.
        val shown = LocalTime.parse(host.text(R.id.tvExpire).removeSuffix("后现金失效")).toSecondOfDay()
        val left = 86_400 - LocalTime.now().toSecondOfDay()
        // For example, at 20:00:00 left is 14400 (04:00:00). The shown value may trail by up to 3
        // seconds, the time between the page computing it and this line.
        assertTrue("$shown vs $left", shown in left - 3..left)
        host.dialogs().forEach { it.dismiss() }
        host.top!!.finish()
        host.sync()

        // One more day back: every date is now in the past, so the sign week is over.
        days.forEach { it.date = Calendar.getInstance().apply { timeInMillis = it.date; add(Calendar.DAY_OF_MONTH, -1) }.timeInMillis }
        RedPacketRepository.saveSignDays(days)                          // the week is over
        val after = page()
        assertEquals("签到时间已过期", after.text(R.id.tvExpire))
        after.tap("立即赚钱")
        after.runUntil { after.dialogs().isNotEmpty() }                 // nothing earned
        // Cleared so the assert below sees only the toast produced by this tap.
        ShadowToast.reset()
        after.dialogs().last().findViewById<View>(R.id.but_dialog_sign_val_packet).performClick()
        assertEquals("当天赚钱次数已经用光了，请明天再来~", ShadowToast.getTextOfLatestToast())
        after.dialogs().forEach { it.dismiss() }
        // The deposit button leads to the same dialog and the same refusal.
        after.top!!.findViewById<View>(R.id.btnDeposit).performClick()
        after.runUntil { after.dialogs().isNotEmpty() }
        ShadowToast.reset()
        after.dialogs().last().findViewById<View>(R.id.but_dialog_sign_val_packet).performClick()
        assertEquals("当天赚钱次数已经用光了，请明天再来~", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theDailyLimitEndsEarningAndLeavingIsOfferedUntilThen() {
        val days = RedPacketRepository.createDefaultSignList()
        // Today starts with 8 chances used, which leaves two: one taken by opening the page and
        // one by the leave prompt's button.
        days[0].signCount = 8
        RedPacketRepository.saveSignDays(days)
        val host = page()
        host.runUntil { "看视频继续赚钱" in host.texts() }
        host.dialogs().last().findViewById<View>(R.id.but_close_dialog).performClick()
        host.top!!.onBackPressed()                                      // a chance is left
        host.runUntil { "确定要离开吗？" in host.texts() }
        host.tap("继续赚钱")
        // Opening signed once (9), and the leave dialog's continue button used the last chance
        // (10).
        host.runUntil { RedPacketRepository.todaySign(RedPacketRepository.signDays()!!)!!.signCount == 10 }
        host.sync()
        assertEquals(View.VISIBLE, host.top!!.findViewById<View>(R.id.tvRewardUsedUp).visibility)
        ShadowToast.reset()
        host.tap("今日机会已用完")
        assertEquals("当天赚钱机会已经用光咯~", ShadowToast.getTextOfLatestToast())
        host.dialogs().forEach { it.dismiss() }
        host.top!!.onBackPressed()                                      // none left: it closes
        host.sync()
        // top may be null here; either way the packet page is no longer on top.
        assertTrue(host.top !is RedPacketActivity)
    }
}
