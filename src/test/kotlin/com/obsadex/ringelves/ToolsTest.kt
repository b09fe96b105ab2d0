/*
 * Opens each tool screen through the screen's static startActivity, types into the fields of
 * R.id.llInputs, taps R.id.tvCalculate and reads R.id.tvResult. The helper use() returns the
 * result text, or an empty string when the screen answered with a toast instead. So each bad input
 * is checked as an empty result followed by the latest toast. The tests in lookupsThroughTheServer
 * call the API server, which they start first. The countdown cards read a shared Clock that one
 * test fixes and then restores.
 */
package com.obsadex.ringelves

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.csht.cruelmerings.R
import com.jallenia.tools.activity.AreaConversionActivity
import com.jallenia.tools.activity.WebUtilLibActivity
import com.jallenia.tools.activity.TranslateLibActivity
import com.jallenia.tools.activity.TodayGasPriceLibActivity
import com.jallenia.tools.activity.CurrencyLibActivity
import com.jallenia.tools.activity.IpActivity
import com.jallenia.tools.activity.FestivalAndSolarTermActivity
import com.jallenia.tools.activity.JokeActivity
import com.jallenia.tools.activity.PhysicsFormulaQueryActivity
import com.jallenia.tools.activity.MathsFormulaQueryActivity
import com.jallenia.tools.activity.ZipCodeActivity
import com.jallenia.tools.activity.FraudGuideActivity
import com.jallenia.tools.activity.ChineseTraditionColorActivity
import com.jallenia.tools.activity.BMILibActivity
import com.jallenia.tools.activity.BirthdayLibActivity
import com.jallenia.tools.activity.DeviceDetailsActivity
import com.jallenia.tools.activity.DurationCalculationActivity
import com.jallenia.tools.activity.GregorianToDataActivity
import com.jallenia.tools.activity.MonetaryUnitActivity
import com.jallenia.tools.activity.PasswordGenerationActivity
import com.jallenia.tools.activity.RandomNumberActivity
import com.jallenia.tools.activity.TodayEatWhatActivity
import com.jallenia.tools.activity.UnitConvertActivity
import com.jallenia.tools.activity.VolumeConversionActivity
import com.jallenia.tools.activity.WeightConversionActivity
import com.jallenia.tools.activity.ZodiacQueryActivity
import com.jallenia.tools.fragment.CountdownCardFragment
import com.jallenia.tools.fragment.CountdownFragment
import com.jallenia.tools.fragment.HistoryTodayFragment
import com.jallenia.tools.fragment.ThemeFiveCountdownFragment
import com.jallenia.tools.fragment.ThemeOneCountdownFragment
import com.jallenia.tools.fragment.ThemeSixCountdownFragment
import com.jallenia.tools.fragment.ThemeThreeCountdownFragment
import com.jallenia.tools.fragment.ThemeTwoCountdownFragment
import com.jallenia.tools.model.CheckEnum
import com.obsadex.ringelves.ui.mine.activity.NewLoanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Clock
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

/** The tool screens, each opened by its startActivity as the app's shortcuts call it. */
@RunWith(RobolectricTestRunner::class)
class ToolsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Opens the screen that open() starts, types inputs, taps its button; the result text. */
    private fun use(open: () -> Unit, vararg inputs: String): String {
        // open() starts the screen on the application context; Robolectric records the intent
        // instead of launching it.
        open()
        // nextStartedActivity takes the recorded intent off the queue, so each use() opens only
        // the screen its own open() started.
        val host = AppHost(shadowOf(app).nextStartedActivity)
        val fields = host.top!!.findViewById<LinearLayout>(R.id.llInputs)
        // Inputs fill the container's children in order; every child used must be an EditText, and
        // with fewer inputs the remaining fields keep what they had.
        inputs.forEachIndexed { i, text -> (fields.getChildAt(i) as EditText).setText(text) }
        // Reset before the tap so a toast from an earlier use() cannot end the wait below.
        ShadowToast.reset()
        host.top!!.findViewById<TextView>(R.id.tvCalculate).performClick()
        val result = host.top!!.findViewById<TextView>(R.id.tvResult)
        // When only a toast appears, the result is still empty and an empty string is returned, so
        // the caller then reads the toast.
        host.runUntil { result.text.isNotEmpty() || ShadowToast.getTextOfLatestToast() != null }    // a result or a message
        return result.text.toString()
    }

    @Test
    fun bmiAndLoan() {
        // 70 / 1.75² = 22.86, shown rounded to one decimal place.
        assertEquals("BMI 22.9，正常", use({ BMILibActivity.startActivity(app, null) }, "70", "1.75"))
        // A height of abc gives no result, only a toast.
        assertEquals("", use({ BMILibActivity.startActivity(app, null, 0) }, "70", "abc"))
        assertEquals("请输入正确的身高", ShadowToast.getTextOfLatestToast())
        // NewLoanActivity.startActivity is given a bare Activity built here, not the application.
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // A loan of 1000000 at 4.9% a year over 30 years in equal monthly instalments: at 4.9%/12
        // a month for 360 months the payment is 5307.27, and the interest is 1910616.19 − 1000000
        // = 910616.19.
        assertEquals("每月还款：5307.27元\n还款总额：1910616.19元\n支付利息：910616.19元",
            use({ NewLoanActivity.startActivity(activity) }, "1000000", "4.9", "30"))
    }

    @Test
    fun conversions() {
        // Each conversion is checked by one line of its result: 100 becomes 212 Fahrenheit, 1
        // becomes 100 centimetres, and 2 hours become 7200 seconds.
        assertTrue(use({ UnitConvertActivity.startActivity(app, "温度转换", null) }, "100").contains("212 华氏度"))
        assertTrue(use({ UnitConvertActivity.startActivity(app, "长度转换", R.layout.activity_unit_convert, true) }, "1").contains("100 厘米"))
        assertTrue(use({ UnitConvertActivity.startActivity(app, "时间转换", null, true) }, "2").contains("7200 秒"))
        // The expected values follow the usual factors: 10000 / 666.67 square metres per mu gives
        // 15, 2 litres give 2000 millilitres, and 1 kilogram gives 2 jin.
        assertTrue(use({ AreaConversionActivity.startActivity(app, null, 0) }, "10000").contains("15 亩"))
        assertTrue(use({ VolumeConversionActivity.startActivity(app, null, 0) }, "2").contains("2000 毫升"))
        assertTrue(use({ WeightConversionActivity.startActivity(app, R.layout.activity_weight_conversion, 0) }, "1").contains("2 斤"))
        // Empty input is refused with a toast.
        assertEquals("", use({ AreaConversionActivity.startActivity(app, null, 0) }, ""))
        assertEquals("请输入正确的数值", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun capitalAmounts() {
        assertEquals("壹仟贰佰叁拾肆元伍角", use({ MonetaryUnitActivity.startActivity(app, null, 0) }, "1234.5"))
        // 100003.05 checks the zero markers written for the skipped places and for the zero jiao
        // before 5 fen; 0 gives the whole-yuan form.
        assertEquals("壹拾万零叁元零伍分", use({ MonetaryUnitActivity.startActivity(app, null, 0) }, "100003.05"))
        assertEquals("零元整", use({ MonetaryUnitActivity.startActivity(app, null, 0) }, "0"))
        // Negative amounts are out of range.
        assertEquals("", use({ MonetaryUnitActivity.startActivity(app, null, 0) }, "-1"))
        assertEquals("金额超出范围", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun datesAndTimes() {
        // Born 30 years ago less 10 days, the user is still 29 and the next birthday is 10 days
        // away.
        val birth = LocalDate.now().minusYears(30).plusDays(10)
        assertEquals("29岁，距下次生日还有10天", use({ BirthdayLibActivity.startActivity(app, null) }, birth.toString()))
        assertEquals("9小时15分钟", use({ DurationCalculationActivity.startActivity(app, null) }, "08:30", "17:45"))
        // 17:45 − 08:30 = 9 h 15 min; 23:00 to 01:00 crosses midnight and counts as 2 h, not −22
        // h.
        assertEquals("2小时0分钟", use({ DurationCalculationActivity.startActivity(app, null) }, "23:00", "01:00"))
        // 2024-02-10 was the first day of the lunar year.
        assertEquals("农历正月初一", use({ GregorianToDataActivity.startActivity(app, null) }, "2024-02-10"))
        assertEquals("1990年属马", use({ ZodiacQueryActivity.startActivity(app, null) }, "1990"))
        // A time not written as HH:mm is refused with a toast.
        assertEquals("", use({ DurationCalculationActivity.startActivity(app, null) }, "8点", "17:45"))
        assertEquals("请输入正确的时间", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun randomPicksAndDevice() {
        val password = use({ PasswordGenerationActivity.startActivity(app, null) }, "16")
        // Only the length is checked, because the characters are random.
        assertEquals(16, password.length)
        // 3 is below the allowed range of 4 to 64.
        assertEquals("", use({ PasswordGenerationActivity.startActivity(app, null) }, "3"))
        assertEquals("请输入4到64之间的长度", ShadowToast.getTextOfLatestToast())
        // Both bounds are inclusive, so the result is 5, 6 or 7.
        assertTrue(use({ RandomNumberActivity.startActivity(app, null) }, "5", "7").toInt() in 5..7)
        // The pick must be one of the shipped tools_foods strings.
        assertTrue(use({ TodayEatWhatActivity.startActivity(app, null) }) in app.resources.getStringArray(R.array.tools_foods))
        assertTrue(use({ DeviceDetailsActivity.startActivity(app, "设备详情", null) }).contains("型号："))
    }

    @Test
    fun lookupsFromShippedData() {
        assertEquals("胭脂：#9D2933", use({ ChineseTraditionColorActivity.startActivity(app, null) }, "胭脂"))
        assertTrue(use({ FraudGuideActivity.startActivity(app, null) }, "刷单").startsWith("刷单返利："))
        assertEquals("杭州：310000", use({ ZipCodeActivity.startActivity(app, R.layout.activity_zip_code, true) }, "杭州"))
        assertEquals("勾股定理：a² + b² = c²", use({ MathsFormulaQueryActivity.startActivity(app, null, 0, true) }, "勾股"))
        assertEquals("欧姆定律：I = U / R", use({ PhysicsFormulaQueryActivity.startActivity(app, null, 0, true) }, "欧姆"))
        // Only checked for being non-empty, because the joke is not fixed.
        assertTrue(use({ JokeActivity.startActivity(app, null, 0) }).isNotEmpty())
        // The first line of the festival list is dropped and the next two are compared; counting
        // from 2026-02-04, 2026-02-17 is 13 days later and 2026-02-18 is 14.
        assertEquals("2026-02-17 春节（13天后）\n2026-02-18 雨水（14天后）",
            use({ FestivalAndSolarTermActivity.startActivity(app, true, null) }, "2026-02-04").lines().drop(1).take(2).joinToString("\n"))
        assertEquals("浙江杭州 移动", use({ IpActivity.startActivity(app, CheckEnum.PHONE, 0, null) }, "13905710000"))
        assertEquals("上海 电信", use({ IpActivity.startActivity(app, CheckEnum.IP, 0, null) }, "114.88.1.2"))
        // 300 is not a valid part of a dotted address, so the lookup is refused.
        assertEquals("", use({ IpActivity.startActivity(app, CheckEnum.IP, 0, null) }, "300.1.1.1"))
        assertEquals("请输入正确的IP地址", ShadowToast.getTextOfLatestToast())
        // A place not in the table gives a not-found toast.
        assertEquals("", use({ ZipCodeActivity.startActivity(app, null) }, "火星"))
        assertEquals("未找到相关结果", ShadowToast.getTextOfLatestToast())
        assertEquals("", use({ ChineseTraditionColorActivity.startActivity(app, null) }, ""))
        assertEquals("请输入颜色名称", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun lookupsThroughTheServer() {
        // Points the app at the API server, which the tools tested above did not need.
        apiServer()
        assertTrue(use({ CurrencyLibActivity.startActivity(app, R.layout.activity_currency) }, "100").contains("13.89 USD"))
        assertTrue(use({ TodayGasPriceLibActivity.startActivity(app, false, true, R.layout.activity_today_gas_price) }, "浙江")
            .startsWith("浙江：92号 7.32"))
        // The translation has no space between the two words.
        assertEquals("你好 世界".replace(" ", ""), use({ TranslateLibActivity.startActivity(app, R.layout.activity_translate, true) }, "Hello world"))
        assertEquals("good morning", use({ TranslateLibActivity.startActivity(app, null) }, "好早上"))
        // A word the server cannot translate ends in a toast.
        assertEquals("", use({ TranslateLibActivity.startActivity(app, null) }, "xyzzy"))
        assertEquals("暂无该词的翻译", ShadowToast.getTextOfLatestToast())

        // The fragment goes into android.R.id.content of a bare FragmentActivity, and commitNow
        // creates its view at once.
        val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, HistoryTodayFragment.newInstance(null, R.layout.item_history_today_ringelves1_layout)).commitNow()
        // The fragment's root is taken as a LinearLayout; more than one child means rows have
        // arrived after the heading.
        val list = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        idleUntil { list.childCount > 1 }
        assertEquals("历史上的今天", (list.getChildAt(0) as TextView).text)
    }

    @Test
    fun webUtilitiesByType() {
        // Type 1 is form URL encoding: the UTF-8 bytes of the two characters become %XX, the space
        // becomes +, and the text is then decoded back.
        assertEquals("编码：%E4%BD%A0%E5%A5%BD+a\n解码：你好 a", use({ WebUtilLibActivity.startActivity(app, 1) }, "你好 a"))
        // Type 4 is Base64: hi! encodes to aGkh, but hi! is not valid Base64, so the decode line
        // shows a message.
        assertEquals("编码：aGkh\n解码：（不是Base64文本）", use({ WebUtilLibActivity.startActivity(app, 4, false, true, null) }, "hi!"))
        // Empty text is refused with a toast.
        assertEquals("", use({ WebUtilLibActivity.startActivity(app, 1, null, true) }, ""))
        assertEquals("请输入文本", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun countdownCardsForAFixedClock() {
        // Fixed at 2026-02-16 20:00 local time, a Monday, so every card below is some whole days
        // plus four hours short of a midnight.
        CountdownCardFragment.clock = Clock.fixed(LocalDateTime.of(2026, 2, 16, 20, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault())
        val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        fun card(fragment: androidx.fragment.app.Fragment): List<String> {
            // replace swaps out the previous card, so findViewById finds only the current card's
            // views.
            activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
            // Runs the main looper once for 10 ms so posted updates can fill the card.
            idleUntil { true }
            return listOf(R.id.tvTitle, R.id.tvTarget, R.id.tvRemaining).map { activity.findViewById<TextView>(it).text.toString() }
        }
        try {
            // Spring Festival 2026 falls on 2026-02-17, which begins four hours after the fixed
            // time.
            assertEquals(listOf("节日倒计时", "春节", "0天 04:00:00"), card(CountdownFragment.newInstance()))
            assertEquals(listOf("今日倒计时", "今天结束", "0天 04:00:00"), card(ThemeOneCountdownFragment.newInstance()))
            // The week ends at next Monday 00:00, 6 days 4 hours away; February 2026 has 28 days,
            // so 1 March is 12 days 4 hours away.
            assertEquals(listOf("本周倒计时", "本周结束", "6天 04:00:00"), card(ThemeTwoCountdownFragment.newInstance(null)))
            assertEquals(listOf("本月倒计时", "本月结束", "12天 04:00:00"), card(ThemeThreeCountdownFragment.newInstance()))
            assertEquals("车辆限行", card(ThemeFiveCountdownFragment.newInstance("车辆限行", null))[0])
            // 318 days 4 hours reaches 2027-01-01 00:00: 12 more February days plus 306 days from
            // March to December.
            assertEquals("318天 04:00:00", card(ThemeSixCountdownFragment.newInstance(null))[2])
        } finally {
            // Restored in finally because the clock is shared, and a failed assert would otherwise
            // leave later tests on the fixed time.
            CountdownCardFragment.clock = Clock.systemDefaultZone()
        }
    }
}
