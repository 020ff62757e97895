package span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.network.result.ScreenHelpers

/** A link inside a text, drawn in [color]: a tap opens [url] in the in-app browser under [title]. */
class ClickableSpanInfo(val url: String, val color: Int, val title: String) : ClickableSpan() {
    override fun onClick(widget: View) = ScreenHelpers.openBrowser(widget.context, url, title)

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
