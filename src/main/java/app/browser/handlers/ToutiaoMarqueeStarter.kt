package app.browser.handlers

import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.flow.collectLatest

class ToutiaoMarqueeStarter(
    private val fragment: BrowserFragment,
) {
    suspend fun run() {
        val hotNews = fragment.browserViewModel.toutiaoHotNews
        // Each emission of hotNews replaces the Toutiao marquee items.
        hotNews.collectLatest {
          ToutiaoMarqueeCollector(fragment).onItems(it) }
    }
}
