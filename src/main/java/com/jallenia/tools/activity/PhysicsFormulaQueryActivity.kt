/*
 * Finds physics formulas by name in the shipped physics_formulas file through lookup. Any key
 * containing the query matches, ignoring case, and the results are listed as key：value lines; an
 * empty query or no match gives a message.
 */
package com.jallenia.tools.activity

import android.content.Context

/** 物理公式: looks the query up in assets/tools/physics_formulas.txt. */
class PhysicsFormulaQueryActivity : ToolActivity() {
    companion object {
        fun startActivity(context: Context, layout: Int?, theme: Int = 0, showAll: Boolean = false) {
            context.startActivity(intent(context, PhysicsFormulaQueryActivity::class.java, layout))
        }
    }

    override val toolTitle = "物理公式"
    override val inputs = listOf("公式名称（如 速度）")
    override val actionText = "查询"

    override suspend fun calculate(values: List<String>) = lookup("physics_formulas", values[0], "公式名称")
}
