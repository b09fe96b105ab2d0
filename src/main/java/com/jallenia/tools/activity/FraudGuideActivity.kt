/*
 * Tool screen with one query field; the shared lookup runs over the fraud_guide entries, with 骗局类型
 * as the field's name, and the button reads 查询.
 */
package com.jallenia.tools.activity

import android.content.Context

/** 防骗指南: looks the query up in assets/tools/fraud_guide.txt. */
class FraudGuideActivity : ToolActivity() {
    companion object {
        fun startActivity(context: Context, layout: Int?) {
            context.startActivity(intent(context, FraudGuideActivity::class.java, layout))
        }
    }

    override val toolTitle = "防骗指南"
    override val inputs = listOf("骗局类型（如 刷单）")
    override val actionText = "查询"

    override suspend fun calculate(values: List<String>) = lookup("fraud_guide", values[0], "骗局类型")
}
