/*
 * Turns an ISO date the user typed into its Chinese lunar month and day. It sets an ICU
 * ChineseCalendar to that day, then reads the month, the day and the leap flag from it and spells
 * them with the two tables below.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.icu.util.ChineseCalendar
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeParseException

/** A Gregorian date as its Chinese lunar date. */
class GregorianToDataActivity : ToolActivity() {
    companion object {
        fun startActivity(context: Context, layout: Int?) {
            context.startActivity(intent(context, GregorianToDataActivity::class.java, layout))
        }
    }

    override val toolTitle = "公历转农历"
    override val inputs = listOf("公历日期（如 2024-02-10）")

    /**
     * Indexed by day minus one, 30 names in all: 1 → 初一, 11 → 十一, 20 → 二十, 21 → 廿一, 30 → 三十.
     */
    private val numbers = listOf("初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十") +
        (1..9).map { "十" + "一二三四五六七八九"[it - 1] } + listOf("二十") + (1..9).map { "廿" + "一二三四五六七八九"[it - 1] } + listOf("三十")
    /**
     * Indexed by ChineseCalendar.MONTH, which counts from zero: 0 → 正, 10 → 冬, 11 → 腊.
     */
    private val months = listOf("正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")

    override suspend fun calculate(values: List<String>): String {
        val date = try {
            // Only the ISO form yyyy-MM-dd parses; other text becomes the shown message.
            LocalDate.parse(values[0])
        } catch (e: DateTimeParseException) {
            throw IllegalArgumentException("请输入正确的日期")
        }
        val lunar = ChineseCalendar()
        // Noon in the device's zone places the instant well inside the chosen day.
        lunar.timeInMillis = date.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // The leap flag is 1 in a leap month, which adds 闰 before the month name.
        val leap = if (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1) "闰" else ""
        return "农历$leap${months[lunar.get(ChineseCalendar.MONTH)]}月${numbers[lunar.get(ChineseCalendar.DAY_OF_MONTH) - 1]}"
    }
}
