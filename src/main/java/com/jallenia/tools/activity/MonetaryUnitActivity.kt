/*
 * Writes an amount of money in Chinese capital numerals. The input is rounded to cents and split
 * into yuan, jiao and fen. The yuan are spelled by integer in four-digit groups, then 角 and 分
 * follow, or 整 if there are no cents.
 */
package com.jallenia.tools.activity

import android.content.Context
import java.math.BigDecimal
import java.math.RoundingMode

/** An amount in Chinese capital numerals, as on a cheque. */
class MonetaryUnitActivity : ToolActivity() {
    companion object {
        fun startActivity(context: Context, layout: Int?, theme: Int = 0) {
            context.startActivity(intent(context, MonetaryUnitActivity::class.java, layout))
        }
    }

    override val toolTitle = "人民币大写"
    override val inputs = listOf("请输入金额")

    private val digits = "零壹贰叁肆伍陆柒捌玖"
    private val units = listOf("", "拾", "佰", "仟")
    private val groups = listOf("", "万", "亿", "万亿")

    override suspend fun calculate(values: List<String>): String {
        // Rounds half up to two places, e.g. 12.345 → 12.35.
        val amount = values[0].toBigDecimalOrNull()?.setScale(2, RoundingMode.HALF_UP)
            ?: throw IllegalArgumentException("请输入正确的金额")
        // Below 1e16 the cents count fits a Long, and yuan has at most 16 digits, so the highest
        // group index is 3 (万亿).
        if (amount.signum() < 0 || amount >= BigDecimal("1e16")) throw IllegalArgumentException("金额超出范围")
        val cents = amount.movePointRight(2).toLong()
        val yuan = cents / 100
        val jiao = (cents / 10 % 10).toInt()
        val fen = (cents % 10).toInt()
        val sb = StringBuilder()
        if (yuan > 0) sb.append(integer(yuan)).append("元")
        // A whole amount ends in 整, and zero gives 零元整.
        if (jiao == 0 && fen == 0) return (if (yuan == 0L) "零元" else sb.toString()) + "整"
        // 零 marks a missing jiao between yuan and fen, e.g. 10.05 → 壹拾元零伍分.
        if (jiao > 0) sb.append(digits[jiao]).append("角") else if (yuan > 0) sb.append("零")
        if (fen > 0) sb.append(digits[fen]).append("分")
        return sb.toString()
    }

    /** A whole number in capitals: groups of four digits with 万/亿, one 零 for each run of zeros. */
    private fun integer(n: Long): String {
        val text = n.toString()
        val sb = StringBuilder()
        // Holds a pending 零, so a run of zeros gives one 零 and trailing zeros give none.
        var zero = false
        for (i in text.indices) {
            val d = text[i] - '0'
            val pos = text.length - 1 - i
            if (d == 0) zero = true else {
                if (zero) sb.append('零')
                zero = false
                sb.append(digits[d]).append(units[pos % 4])
            }
            if (pos % 4 == 0 && pos > 0) {
                // The group is the four digits ending here, or fewer at the front. An all-zero
                // group adds no 万/亿, so 100000000 → 壹亿.
                val group = text.substring(maxOf(0, i - 3), i + 1)
                if (group.any { it != '0' }) sb.append(groups[pos / 4])
            }
        }
        return sb.toString()
    }
}
