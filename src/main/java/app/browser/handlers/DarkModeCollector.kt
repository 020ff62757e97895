/*
 * Receives each dark-mode value, logs it, and applies it to the fragment's web view when that view
 * exists.
 */
package app.browser.handlers

import com.welveno.android.rocketbrowser.browser.web.RocketWebView
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import log.Logger

class DarkModeCollector(private val fragment: BrowserFragment) : suspend (Int) -> Unit {
    override suspend fun invoke(mode: Int) {
        Logger.debug("RocketBrowser", "dark mode change to $mode")
        // the web view is created later than this flow starts; skip until it exists
        val webView: RocketWebView? = try {
            fragment.webView
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        webView?.applyDarkMode(mode)
    }
}
