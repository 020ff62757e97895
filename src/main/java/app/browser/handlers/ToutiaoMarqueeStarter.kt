package app.browser.handlers

import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.flow.collectLatest

class ToutiaoMarqueeStarter(
    private val fragment: BrowserFragment,
) {
    suspend fun run() {
        val n = fragment.browserViewModel.toutiaoHotNews
        // Each emission of n replaces the Toutiao marquee items.
        n.collectLatest {
          ToutiaoMarqueeCollector(fragment).onItems(it) }
    }
}
