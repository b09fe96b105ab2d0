/*
 * Picks a random Long between two typed bounds, after checking that each parses and that the
 * minimum is not above the maximum.
 */
package com.jallenia.tools.activity

import android.content.Context

/** A random whole number between two bounds. */
class RandomNumberActivity : ToolActivity() {
    companion object {
        fun startActivity(context: Context, layout: Int?) {
            context.startActivity(intent(context, RandomNumberActivity::class.java, layout))
        }
    }

    override val toolTitle = "随机数"
    override val inputs = listOf("最小值", "最大值")
    override val actionText = "生成"

    override suspend fun calculate(values: List<String>): String {
        val min = values[0].toLongOrNull() ?: throw IllegalArgumentException("请输入正确的最小值")
        val max = values[1].toLongOrNull() ?: throw IllegalArgumentException("请输入正确的最大值")
        if (min > max) throw IllegalArgumentException("最小值不能大于最大值")
        // Both ends are included, so equal bounds return that number.
        return (min..max).random().toString()
    }
}
