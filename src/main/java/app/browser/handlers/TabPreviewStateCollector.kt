/*
 * Feeds each private-mode value from the browser view model into TabPreviewPrivacyUpdater,
 * cancelling an unfinished update when a newer value arrives.
 */
package app.browser.handlers

import com.welveno.android.rocketbrowser.ui.browser.TabPreviewFragment
import kotlinx.coroutines.flow.collectLatest

internal class TabPreviewStateCollector(
    private val fragment: TabPreviewFragment,
) {
    suspend fun run() {
        fragment.browserViewModelLazy.value
            .isPrivacyEnable
            .collectLatest(TabPreviewPrivacyUpdater(fragment))
    }
}
