package app.browser.handlers

import androidx.core.view.isVisible
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity

/**
 * Follows the stored ad-removal choice: the ad-removal button shows until ads are removed (the
 * removal itself is the ad server's, "次日生效").
 */
class AdBlockCollector(private val activity: BrowserActivity) : suspend (Any?) -> Unit {
    override suspend fun invoke(enabled: Any?) {
        activity.binding.adBlockButton.isVisible = enabled != true
    }
}
