/*
 * Enables or disables the activity's menu button to match each boolean it receives, for use as a
 * suspend flow collector.
 */
package app.browser.handlers

import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity

internal class BrowserActivityToolbarEnabler(
    private val activity: BrowserActivity,
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(enabled: Boolean) {
        activity.binding.menuButton.isEnabled = enabled
    }
}
