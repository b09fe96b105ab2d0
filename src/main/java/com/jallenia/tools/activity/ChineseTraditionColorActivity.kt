/*
 * Tool screen with one query field; the shared lookup runs over the colors entries, with 颜色名称 as
 * the field's name, and the button reads 查询.
 */
package com.jallenia.tools.activity

import android.content.Context

/** 中国传统色: looks the query up in assets/tools/colors.txt. */
class ChineseTraditionColorActivity : ToolActivity() {
    companion object {
        fun startActivity(context: Context, layout: Int?) {
            context.startActivity(intent(context, ChineseTraditionColorActivity::class.java, layout))
        }
    }

    override val toolTitle = "中国传统色"
    override val inputs = listOf("颜色名称（如 胭脂）")
    override val actionText = "查询"

    override suspend fun calculate(values: List<String>) = lookup("colors", values[0], "颜色名称")
}
