/*
 * Fetches every province's fuel prices from the service through ask. It keeps those whose province
 * name contains the query and lists one line per province with its four grades.
 */
package com.jallenia.tools.activity

import android.content.Context

/** Today's fuel prices of a province (all provinces when the query is empty). */
class TodayGasPriceLibActivity : ToolActivity() {
    companion object {
        fun startActivity(context: Context, showAll: Boolean, theme: Boolean, layout: Int?) {
            context.startActivity(intent(context, TodayGasPriceLibActivity::class.java, layout))
        }
    }

    override val toolTitle = "今日油价"
    override val inputs = listOf("省份（如 浙江，留空为全部）")
    override val actionText = "查询"

    override suspend fun calculate(values: List<String>): String {
        // The request sends no parameters, so filtering happens on the device after the full list
        // arrives.
        val prices = ask { gasPrice(HashMap()) }.filter { it.province.contains(values[0]) }
        if (prices.isEmpty()) throw IllegalArgumentException("未找到相关结果")
        return prices.joinToString("\n") { "${it.province}：92号 ${it.p92}，95号 ${it.p95}，98号 ${it.p98}，0号柴油 ${it.p0}" }
    }
}
