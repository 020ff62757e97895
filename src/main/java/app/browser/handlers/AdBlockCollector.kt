package app.browser.handlers

import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import log.Logger

/**
 * Follows the stored ad-removal choice; the removal itself is the ad server's ("次日生效"), so the
 * browser only notes it.
 */
class AdBlockCollector(private val activity: BrowserActivity) : suspend (Any?) -> Unit {
    override suspend fun invoke(enabled: Any?) {
        Logger.log("RocketBrowser", "ad block ${if (enabled == true) "on" else "off"} in ${activity.javaClass.simpleName}")
    }
}
