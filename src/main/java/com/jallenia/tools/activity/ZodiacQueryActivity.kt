/*
 * Names the zodiac animal of a year by its place in a twelve-year cycle. It counts from year 4,
 * which is a rat year, and uses the year as given without regard to the lunar new year.
 */
package com.jallenia.tools.activity

import android.content.Context

/** The Chinese zodiac animal of a year. */
class ZodiacQueryActivity : ToolActivity() {
    companion object {
        fun startActivity(context: Context, layout: Int?) {
            context.startActivity(intent(context, ZodiacQueryActivity::class.java, layout))
        }
    }

    override val toolTitle = "生肖查询"
    override val inputs = listOf("出生年份（如 1990）")

    private val animals = "鼠牛虎兔龙蛇马羊猴鸡狗猪"

    override suspend fun calculate(values: List<String>): String {
        val year = values[0].toIntOrNull()?.takeIf { it in 1..9999 } ?: throw IllegalArgumentException("请输入正确的年份")
        // floorMod keeps the index in 0..11, e.g. 1990 → 1986 mod 12 = 6 → 马.
        return "${year}年属${animals[Math.floorMod(year - 4, 12)]}"
    }
}
