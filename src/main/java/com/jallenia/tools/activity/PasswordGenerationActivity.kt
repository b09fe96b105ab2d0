/*
 * Builds a password of the requested length. Each character is drawn on its own by a SecureRandom
 * from the fixed alphabet.
 */
package com.jallenia.tools.activity

import android.content.Context
import java.security.SecureRandom

/** A random password of the given length from letters, digits and symbols. */
class PasswordGenerationActivity : ToolActivity() {
    companion object {
        fun startActivity(context: Context, layout: Int?) {
            context.startActivity(intent(context, PasswordGenerationActivity::class.java, layout))
        }
    }

    override val toolTitle = "密码生成"
    override val inputs = listOf("密码长度（4-64）")
    override val actionText = "生成"

    /**
     * The alphabet omits I, O, l, o, 0 and 1.
     */
    private val chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789!@#$%^&*"

    override suspend fun calculate(values: List<String>): String {
        // Text that is not a number, or a length outside 4..64, gives the message.
        val length = values[0].toIntOrNull()?.takeIf { it in 4..64 } ?: throw IllegalArgumentException("请输入4到64之间的长度")
        val random = SecureRandom()
        return (1..length).map { chars[random.nextInt(chars.length)] }.joinToString("")
    }
}
