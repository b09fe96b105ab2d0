/*
 * Finds the region of a mobile number or an IPv4 address. The CheckEnum name in the "type" extra
 * picks which one. Both paths scan a shipped key,value file through entries and return the value
 * of the first match. Bad input or no match throws IllegalArgumentException with the message to
 * show.
 */
package com.jallenia.tools.activity

import android.content.Context
import com.jallenia.tools.model.CheckEnum

/** The region of a phone number (by its first seven digits) or of an IPv4 address. */
class IpActivity : ToolActivity() {
    companion object {
        fun startActivity(context: Context, type: CheckEnum, theme: Int, layout: Int?) {
            context.startActivity(intent(context, IpActivity::class.java, layout).putExtra("type", type.name))
        }
    }

    /**
     * A missing extra falls back to PHONE, while an unknown name makes valueOf throw.
     */
    private val type by lazy { CheckEnum.valueOf(intent.getStringExtra("type") ?: CheckEnum.PHONE.name) }
    override val toolTitle by lazy { if (type == CheckEnum.PHONE) "手机号归属地" else "IP归属地" }
    override val inputs by lazy { listOf(if (type == CheckEnum.PHONE) "手机号" else "IP地址") }
    override val actionText = "查询"

    override suspend fun calculate(values: List<String>): String {
        val query = values[0]
        return if (type == CheckEnum.PHONE) {
            // Accepts exactly 11 digits starting with 1.
            if (!query.matches(Regex("1\\d{10}"))) throw IllegalArgumentException("请输入正确的手机号")
            // The first key that is a prefix of the number wins, so file order decides between
            // overlapping prefixes.
            entries("phone_regions").firstOrNull { query.startsWith(it.first) }?.second ?: throw IllegalArgumentException("未找到相关结果")
        } else {
            val address = ipv4(query) ?: throw IllegalArgumentException("请输入正确的IP地址")
            entries("ip_regions").firstOrNull { entry ->
                val (start, end) = entry.first.split('-').map { ipv4(it)!! }
                address in start..end
            }?.second ?: throw IllegalArgumentException("未找到相关结果")
        }
    }

    /** An IPv4 address as a number, or null. */
    private fun ipv4(text: String): Long? {
        // The return inside map leaves ipv4 with null at the first part that is not a number.
        val parts = text.split('.').map { it.toIntOrNull() ?: return null }
        if (parts.size != 4 || parts.any { it !in 0..255 }) return null
        return parts.fold(0L) { acc, part -> acc * 256 + part }
    }
}
