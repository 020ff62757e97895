package app.browser.handlers

import com.welveno.android.rocketbrowser.browser.web.WebViewConfig
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment

/** Applies each web-settings value to the page's web view. */
class BrowserFragmentCollector(private val fragment: BrowserFragment) : suspend (WebViewConfig) -> Unit {
    override suspend fun invoke(config: WebViewConfig) {
        fragment.applyWebSettings(config)
    }
}
