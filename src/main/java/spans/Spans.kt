package spans

import android.text.SpannableString
import android.text.Spanned

object Spans {
    /** [text] with each of [spans] set over its whole length. */
    fun withSpans(text: CharSequence, vararg spans: Any): SpannableString =
        SpannableString(text).apply { spans.forEach { setSpan(it, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) } }
}
