/*
 * Sends the typed text to the translate service through ask and shows the string it returns.
 * Service errors arrive as ask's IllegalArgumentException, so the base class shows them as a
 * toast.
 */
package com.jallenia.tools.activity

import android.content.Context

/** Translates between Chinese and English through the service. */
class TranslateLibActivity : ToolActivity() {
    companion object {
        fun startActivity(context: Context, layout: Int?, theme: Boolean = false) {
            context.startActivity(intent(context, TranslateLibActivity::class.java, layout))
        }
    }

    override val toolTitle = "翻译"
    override val inputs = listOf("输入中文或英文")
    override val actionText = "翻译"

    override suspend fun calculate(values: List<String>): String {
        // Checks for an empty entry before any network call.
        if (values[0].isEmpty()) throw IllegalArgumentException("请输入要翻译的内容")
        return ask { translate(hashMapOf("text" to values[0])) }
    }
}
