package com.jallenia.tools.activity

import android.content.Context

/** 体积换算: a value in 升 in the other units. */
class VolumeConversionActivity : ToolActivity() {
    companion object {
        fun startActivity(context: Context, layout: Int?, theme: Int = 0) {
            context.startActivity(intent(context, VolumeConversionActivity::class.java, layout))
        }
    }

    override val toolTitle = "体积换算"
    override val inputs = listOf("请输入数值（升）")

    /** How many of each unit one 升 is. */
    private val units = linkedMapOf(
        "升" to 1.0,
        "毫升" to 1000.0,
        "立方米" to 0.001,
        "加仑（美）" to 0.264172052
    )

    override suspend fun calculate(values: List<String>): String {
        val value = number(values[0], "数值")
        // linkedMapOf keeps the listed order; e.g. 10 升 gives 0.01 立方米 and 2.64 加仑（美）.
        return units.entries.joinToString("\n") { "${format(value * it.value)} ${it.key}" }
    }
}
