/*
 * Renders the hot-list marquee lines of BrowserFragment as single-line text views and sends a
 * tapped line's text to the fragment's search.
 */
package marquee

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.stx.xmarqueeview.XMarqueeView
import com.stx.xmarqueeview.XMarqueeViewAdapter
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.ytkj.ytkjbrowser.R
import entity.SearchItem

/**
 * One line per hot-list item; tapping a line searches its text.
 */
class MarqueeAdapter(private val fragment: BrowserFragment) : XMarqueeViewAdapter<Any?>(emptyList()) {
    /**
     * One centred line, ellipsized at the end when too long.
     */
    override fun onCreateView(parent: XMarqueeView): View = TextView(parent.context).apply {
        gravity = Gravity.CENTER_VERTICAL
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        setTextColor(ContextCompat.getColor(parent.context, R.color.text_primary))
    }

    override fun onBindView(parent: View, view: View, position: Int) {
        // SearchItem rows show their content; other entries show toString(), and a null entry
        // leaves content null.
        val content = (mDatas[position] as? SearchItem)?.content ?: mDatas[position]?.toString()
        (view as TextView).text = content
        // Each bind replaces the listener, so a reused view searches its current text.
        view.setOnClickListener { fragment.startSearch(content) }
    }
}
