/*
 * Passes each tab list from the activity's tab view model to BrowserActivityListJob,
 * cancelling an unfinished job when a newer value arrives.
 */
package app.browser.handlers

import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.flow.collectLatest

internal class BrowserTabListCollector(
    private val activity: BrowserActivity,
) {
    suspend fun run() {
        activity.viewModel()
            .tabListFlow
            .collectLatest(BrowserActivityListJob(activity)::onList)
    }
}
