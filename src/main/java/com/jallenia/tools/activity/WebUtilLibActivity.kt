/*
 * Shows the typed text both encoded and decoded, in Base64 when the "type" extra is 4 and in URL
 * encoding otherwise. When decoding fails, a note appears in the decoded line instead of an error.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.util.Base64
import java.net.URLDecoder
import java.net.URLEncoder

/** Web text utilities by type: 1 URL encoding, 4 Base64; each shows the text encoded and decoded. */
class WebUtilLibActivity : ToolActivity() {
    companion object {
        fun startActivity(context: Context, type: Int, showAll: Boolean? = null, theme: Boolean = false, layout: Int? = null) {
            context.startActivity(intent(context, WebUtilLibActivity::class.java, layout).putExtra("type", type))
        }
    }

    /**
     * Any other type, including a missing extra, gives URL mode.
     */
    private val base64 by lazy { intent.getIntExtra("type", 1) == 4 }
    override val toolTitle by lazy { if (base64) "Base64编解码" else "URL编解码" }
    override val inputs = listOf("输入文本")
    override val actionText = "转换"
    /**
     * Matches whole, correctly padded Base64, so decoding only runs on text that passes, e.g.
     * "abcd" passes and "abc" does not.
     */
    private val base64Text = Regex("([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{2}==|[A-Za-z0-9+/]{3}=)?")

    override suspend fun calculate(values: List<String>): String {
        val text = values[0].ifEmpty { throw IllegalArgumentException("请输入文本") }
        return if (base64) {
            // Decoded bytes are read as UTF-8.
            val decoded = if (text.matches(base64Text)) String(Base64.decode(text, Base64.NO_WRAP), Charsets.UTF_8) else "（不是Base64文本）"
            "编码：" + Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP) + "\n解码：" + decoded
        } else {
            // URLDecoder throws on a bad percent sequence such as "%zz", and runCatching turns
            // that into the note.
            val decoded = runCatching { URLDecoder.decode(text, "UTF-8") }.getOrElse { "（不是URL编码文本）" }
            "编码：" + URLEncoder.encode(text, "UTF-8") + "\n解码：" + decoded
        }
    }
}
