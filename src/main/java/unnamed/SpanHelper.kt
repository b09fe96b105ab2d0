package unnamed

import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.widget.TextView
import java.math.BigDecimal

/** Styled text built a piece at a time; the set* calls style the last appended piece. */
class SpanBuilder {
    private val out = SpannableStringBuilder()
    private var start = 0

    /** Appends text; spanBuilder, if given, styles it. */
    fun append(text: String, spanBuilder: ((SpanBuilder) -> Unit)? = null) = apply {
        start = out.length
        out.append(text)
        spanBuilder?.invoke(this)
    }

    /** Text size in pixels. */
    fun setSize(size: Int) = style(AbsoluteSizeSpan(size))

    fun setColor(color: Int) = style(ForegroundColorSpan(color))

    fun setTypeface(typeface: Typeface) = style(StyleSpan(typeface.style))

    /** "line-through" strikes the piece through. */
    fun setTextDecoration(decoration: String) = apply { if (decoration == "line-through") style(StrikethroughSpan()) }

    fun create(): CharSequence = out

    private fun style(span: Any) = apply { out.setSpan(span, start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}

object SpanHelper {
    fun build(block: SpanBuilder.() -> Unit): SpanBuilder = SpanBuilder().apply(block)

    /** primary styled by spanBuilder. */
    fun text(primary: String, spanBuilder: (SpanBuilder) -> Unit): CharSequence = build { append(primary, spanBuilder) }.create()
}

fun TextView.strikeThrough() {
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}

/** The number this text holds, or null when it holds none. */
fun String.toBigDecimalSafe(): BigDecimal? = trim().toBigDecimalOrNull()
