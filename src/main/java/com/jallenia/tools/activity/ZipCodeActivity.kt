/*
 * Finds postal codes by city in the shipped zip_codes file through lookup. Any key containing the
 * query matches, ignoring case; an empty query or no match gives a message.
 */
package com.jallenia.tools.activity

import android.content.Context

/** 邮编查询: looks the query up in assets/tools/zip_codes.txt. */
class ZipCodeActivity : ToolActivity() {
    companion object {
        fun startActivity(context: Context, layout: Int?, theme: Boolean = false) {
            context.startActivity(intent(context, ZipCodeActivity::class.java, layout))
        }
    }

    override val toolTitle = "邮编查询"
    override val inputs = listOf("城市（如 杭州）")
    override val actionText = "查询"

    override suspend fun calculate(values: List<String>) = lookup("zip_codes", values[0], "城市")
}
