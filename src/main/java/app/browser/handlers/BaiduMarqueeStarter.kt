package app.browser.handlers

import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.flow.collectLatest

class BaiduMarqueeStarter(
    private val fragment: BrowserFragment,
) {
    suspend fun run() {
        val hotNews = fragment.browserViewModel.baiduHotNews
        // Each emission of hotNews replaces both the marquee and hot-news items.
        hotNews.collectLatest {
          BaiduMarqueeCollector(fragment).onItems(it) }
    }
}
