/*
 * Tool screen that multiplies a yuan amount by each rate in the currency service's reply, one line
 * per currency key.
 */
package com.jallenia.tools.activity

import android.content.Context

/** Currency conversion at the rates the service gives. */
class CurrencyLibActivity : ToolActivity() {
    companion object {
        fun startActivity(context: Context, layout: Int?) {
            context.startActivity(intent(context, CurrencyLibActivity::class.java, layout))
        }
    }

    override val toolTitle = "汇率换算"
    override val inputs = listOf("人民币金额（元）")

    override suspend fun calculate(values: List<String>): String {
        val amount = number(values[0], "金额")
        // currency is called with an empty map, and the result lines follow the order of the
        // reply's map.
        return ask { currency(HashMap()) }.entries.joinToString("\n") { "${format(amount * it.value)} ${it.key}" }
    }
}
