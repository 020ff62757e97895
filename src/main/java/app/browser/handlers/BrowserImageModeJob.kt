/*
 * Logs the new image mode and applies it to the fragment's web view; when there is no web view,
 * the mode is only logged.
 */
package app.browser.handlers

import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import log.Logger

internal class BrowserImageModeJob(
    private val fragment: BrowserFragment
){
    suspend operator fun invoke(mode: Int) {
        Logger.log("RocketBrowser", "image mode change to $mode")
        if (fragment.hasWebView()) fragment.webView.setImageMode(mode)
    }
}
