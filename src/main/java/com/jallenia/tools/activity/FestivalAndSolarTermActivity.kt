/*
 * Tool screen that lists up to five dated festivals entries on or after a start date, with the
 * number of days until each. An empty field means today.
 */
package com.jallenia.tools.activity

import android.content.Context
import java.time.LocalDate
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoUnit

/** The festivals and solar terms from a date on (assets/tools/festivals.txt, dated). */
class FestivalAndSolarTermActivity : ToolActivity() {
    companion object {
        fun startActivity(context: Context, showAll: Boolean, layout: Int?) {
            context.startActivity(intent(context, FestivalAndSolarTermActivity::class.java, layout))
        }
    }

    override val toolTitle = "节日节气"
    override val inputs = listOf("起始日期（如 2026-01-01，留空为今天）")

    override suspend fun calculate(values: List<String>): String {
        val from = if (values[0].isEmpty()) LocalDate.now() else try {
            LocalDate.parse(values[0])
        } catch (e: DateTimeParseException) {
            throw IllegalArgumentException("请输入正确的日期")
        }
        // Entries keep their list order and the first five that pass the filter are taken, so the
        // nearest ones come out only if the list is sorted by date; an entry on the start date
        // shows 0 days.
        val next = entries("festivals").map { LocalDate.parse(it.first) to it.second }.filter { !it.first.isBefore(from) }.take(5)
        if (next.isEmpty()) throw IllegalArgumentException("未找到相关结果")
        return next.joinToString("\n") { "${it.first} ${it.second}（${ChronoUnit.DAYS.between(from, it.first)}天后）" }
    }
}
