/*
 * Builds clickable text whose links open the app's simple browser. withSpans turns a whole text
 * into one link, and agreementText joins plain words with two such links for the sign-in agreement
 * line.
 */
package span

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.network.result.ScreenHelpers
import app.ui.actions.UrlBuilder
import com.ytkj.ytkjbrowser.R

object Spans {

    /** [text] as one link that [info] describes. */
    @JvmStatic
    fun withSpans(text: CharSequence, info: ClickableSpanInfo): SpannableString {
        val result = SpannableString(text)
        // The span covers the whole text, from 0 to its length. It is exclusive at both ends, so
        // text added at either edge does not join the link.
        result.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // A null url is passed on as an empty string. The title may stay null.
                ScreenHelpers.openBrowser(widget.context, info.url.orEmpty(), info.title)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = info.color
                ds.isUnderlineText = false
            }
        }, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return result
    }

    /** The sign-in pages' agreement line, with the user agreement and the privacy policy as links. */
    @JvmStatic
    fun agreementText(context: Context): CharSequence = SpannableStringBuilder().apply {
        // Both links share one colour, read from the context's resources each time the text is
        // built.
        val color = context.getColor(R.color.primaryBlue)
        append("我已阅读并同意")
        append(withSpans("《用户协议》", ClickableSpanInfo(UrlBuilder.serviceUrl, color, "用户协议")))
        append("与")
        append(withSpans("《隐私政策》", ClickableSpanInfo(UrlBuilder.policyUrl, color, "隐私政策")))
    }
}
