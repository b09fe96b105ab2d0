package unnamed

import com.jallenia.base.util.ToastUtil

object StringUtils {
    /** True when value has text; else shows emptyMsg. */
    fun checkNotEmpty(value: String, emptyMsg: String): Boolean {
        // Whitespace-only text counts as empty and shows emptyMsg.
        if (value.isNotBlank()) return true
        ToastUtil.showShort(emptyMsg)
        return false
    }
}
