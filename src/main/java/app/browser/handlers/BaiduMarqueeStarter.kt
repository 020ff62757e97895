package app.browser.handlers

import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.flow.collectLatest

class BaiduMarqueeStarter(
    private val fragment: BrowserFragment,
) {
    suspend fun run() {
        val m = fragment.browserViewModel.baiduHotNews
        // Each emission of m replaces both the marquee and hot-news items.
        m.collectLatest {
          BaiduMarqueeCollector(fragment).onItems(it) }
    }
}
