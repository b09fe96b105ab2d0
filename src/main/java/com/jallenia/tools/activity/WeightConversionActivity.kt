package com.jallenia.tools.activity

import android.content.Context

/** 重量换算: a value in 千克 in the other units. */
class WeightConversionActivity : ToolActivity() {
    companion object {
        fun startActivity(context: Context, layout: Int?, theme: Int = 0) {
            context.startActivity(intent(context, WeightConversionActivity::class.java, layout))
        }
    }

    override val toolTitle = "重量换算"
    override val inputs = listOf("请输入数值（千克）")

    /** How many of each unit one 千克 is. */
    private val units = linkedMapOf(
        "千克" to 1.0,
        "克" to 1000.0,
        "斤" to 2.0,
        "磅" to 2.20462262,
        "盎司" to 35.2739619
    )

    override suspend fun calculate(values: List<String>): String {
        val value = number(values[0], "数值")
        // linkedMapOf keeps the listed order; e.g. 2 千克 gives 4 斤 and 4.41 磅.
        return units.entries.joinToString("\n") { "${format(value * it.value)} ${it.key}" }
    }
}
