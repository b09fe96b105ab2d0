/*
 * Finds math formulas by name in the shipped maths_formulas file through lookup. Any key
 * containing the query matches, ignoring case, and the results are listed as key：value lines; an
 * empty query or no match gives a message.
 */
package com.jallenia.tools.activity

import android.content.Context

/** 数学公式: looks the query up in assets/tools/maths_formulas.txt. */
class MathsFormulaQueryActivity : ToolActivity() {
    companion object {
        fun startActivity(context: Context, layout: Int?, theme: Int = 0, showAll: Boolean = false) {
            context.startActivity(intent(context, MathsFormulaQueryActivity::class.java, layout))
        }
    }

    override val toolTitle = "数学公式"
    override val inputs = listOf("公式名称（如 圆）")
    override val actionText = "查询"

    override suspend fun calculate(values: List<String>) = lookup("maths_formulas", values[0], "公式名称")
}
