/*
 * Passes each databaseFlow value from the activity's view model to BrowserActivityEnabler, keeping
 * the back button's enabled state in step with it.
 */
package app.browser.handlers

import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.flow.collectLatest

internal class BrowserActivityStateCollector(
    private val activity: BrowserActivity,
) {

    suspend fun run() {
        activity.viewModel()
            .databaseFlow
            .collectLatest(BrowserActivityEnabler(activity))
    }
}
