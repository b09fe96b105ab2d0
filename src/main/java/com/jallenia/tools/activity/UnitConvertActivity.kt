/*
 * Converts a value in one base unit into related units. The title extra picks the set: time from
 * hours, temperature from Celsius, and length from metres for any other title. Each result goes
 * through format, which rounds to two places.
 */
package com.jallenia.tools.activity

import android.content.Context

/** Time, length or temperature conversion, as the title says. */
class UnitConvertActivity : ToolActivity() {
    companion object {
        fun startActivity(context: Context, title: String, layout: Int?, theme: Boolean = false) {
            context.startActivity(intent(context, UnitConvertActivity::class.java, layout).putExtra("title", title))
        }
    }

    /**
     * The title also drives behavior, and it defaults to length.
     */
    override val toolTitle by lazy { intent.getStringExtra("title") ?: "长度转换" }
    override val inputs by lazy { listOf("请输入数值（${base()}）") }

    /**
     * Must match the same title strings as calculate, so the hint names the unit being converted
     * from.
     */
    private fun base() = when (toolTitle) {
        "时间转换" -> "小时"
        "温度转换" -> "摄氏度"
        else -> "米"
    }

    override suspend fun calculate(values: List<String>): String {
        val v = number(values[0], "数值")
        // E.g. 1.5 hours → 5400 秒, 90 分钟, 0.06 天, and 100 °C → 212 华氏度, 373.15 开尔文.
        val results = when (toolTitle) {
            "时间转换" -> listOf("${format(v * 3600)} 秒", "${format(v * 60)} 分钟", "${format(v)} 小时", "${format(v / 24)} 天")
            "温度转换" -> listOf("${format(v)} 摄氏度", "${format(v * 9 / 5 + 32)} 华氏度", "${format(v + 273.15)} 开尔文")
            else -> listOf("${format(v * 100)} 厘米", "${format(v)} 米", "${format(v / 1000)} 千米", "${format(v * 3.2808399)} 英尺", "${format(v * 39.3700787)} 英寸")
        }
        return results.joinToString("\n")
    }
}
