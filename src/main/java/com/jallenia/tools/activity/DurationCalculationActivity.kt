/*
 * Tool screen that parses two clock times and gives the time between them in hours and minutes.
 */
package com.jallenia.tools.activity

import android.content.Context
import java.time.Duration
import java.time.LocalTime
import java.time.format.DateTimeParseException

/** The time between two clock times of one day. */
class DurationCalculationActivity : ToolActivity() {
    companion object {
        fun startActivity(context: Context, layout: Int?) {
            context.startActivity(intent(context, DurationCalculationActivity::class.java, layout))
        }
    }

    override val toolTitle = "时长计算"
    override val inputs = listOf("开始时间（如 08:30）", "结束时间（如 17:45）")

    override suspend fun calculate(values: List<String>): String {
        val (start, end) = values.map {
            try {
                LocalTime.parse(it)
            } catch (e: DateTimeParseException) {
                throw IllegalArgumentException("请输入正确的时间")
            }
        }
        var minutes = Duration.between(start, end).toMinutes()
        // An end earlier than the start counts as the next day. For example, 22:00 to 06:30 gives
        // -930 + 1440 = 510 minutes, which shows as 8小时30分钟.
        if (minutes < 0) minutes += 24 * 60
        return "${minutes / 60}小时${minutes % 60}分钟"
    }
}
