package com.jallenia.tools.activity

import android.content.Context

/** 面积换算: a value in 平方米 in the other units. */
class AreaConversionActivity : ToolActivity() {
    companion object {
        fun startActivity(context: Context, layout: Int?, theme: Int = 0) {
            context.startActivity(intent(context, AreaConversionActivity::class.java, layout))
        }
    }

    override val toolTitle = "面积换算"
    override val inputs = listOf("请输入数值（平方米）")

    /** How many of each unit one 平方米 is. */
    private val units = linkedMapOf(
        "平方米" to 1.0,
        "平方千米" to 1e-6,
        "公顷" to 1e-4,
        "亩" to 0.0015,
        "平方英尺" to 10.7639104
    )

    override suspend fun calculate(values: List<String>): String {
        val value = number(values[0], "数值")
        // One line per unit in map order. For example, 1000 平方米 gives 0.001 平方千米 and 1.5 亩 before
        // format.
        return units.entries.joinToString("\n") { "${format(value * it.value)} ${it.key}" }
    }
}
