package app.browser.handlers

import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import entity.SearchItem

class BaiduMarqueeCollector(
    private val fragment: BrowserFragment,
) {
    /**
     * The marquee receives every item, but the hot-news list shows at most the first five.
     */
    fun onItems(items: List<Any?>) {
        val adapter = fragment.baiduMarqueeAdapter
        // Stores the items and notifies the attached marquee view
        adapter.setData(items)
        fragment.hotNewsAdapter.setList(items.take(5).filterIsInstance<SearchItem>())
    }
}
