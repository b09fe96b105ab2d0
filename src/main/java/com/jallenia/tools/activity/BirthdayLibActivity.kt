/*
 * Tool screen that parses an ISO birth date and rejects one later than today. It reports the age
 * in full years and the number of days until the next birthday.
 */
package com.jallenia.tools.activity

import android.content.Context
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoUnit

/** Age and the days to the next birthday. */
class BirthdayLibActivity : ToolActivity() {
    companion object {
        fun startActivity(context: Context, layout: Int?) {
            context.startActivity(intent(context, BirthdayLibActivity::class.java, layout))
        }
    }

    override val toolTitle = "生日计算"
    override val inputs = listOf("出生日期（如 1990-05-20）")

    override suspend fun calculate(values: List<String>): String {
        val birth = try {
            LocalDate.parse(values[0])
        } catch (e: DateTimeParseException) {
            throw IllegalArgumentException("请输入正确的日期")
        }
        val today = LocalDate.now()
        if (birth.isAfter(today)) throw IllegalArgumentException("出生日期不能晚于今天")
        val age = Period.between(birth, today).years
        // This year's birthday, moved a year on once it has passed. On the birthday itself it
        // stays today, which gives 0 days. A 29 February birth becomes 28 February in a non-leap
        // year.
        var next = birth.withYear(today.year)
        if (next.isBefore(today)) next = next.plusYears(1)
        return "${age}岁，距下次生日还有${ChronoUnit.DAYS.between(today, next)}天"
    }
}
