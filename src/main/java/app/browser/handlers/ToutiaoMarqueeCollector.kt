package app.browser.handlers

import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment

class ToutiaoMarqueeCollector(
    private val fragment: BrowserFragment,
) {
    /**
     * Unlike the Baidu items, these never update the hot-news list.
     */
    fun onItems(items: List<Any?>) {
        val adapter = fragment.toutiaoMarqueeAdapter
        // Stores the items and notifies the attached marquee view
        adapter.setData(items)
    }
}
