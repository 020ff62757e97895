/*
 * Feeds each tab list from the browser tab view model into TabPreviewListJob, cancelling an
 * unfinished job when a newer list arrives.
 */
package app.browser.handlers

import com.welveno.android.rocketbrowser.ui.browser.TabPreviewFragment
import kotlinx.coroutines.flow.collectLatest

internal class TabPreviewTabsCollector(
    private val fragment: TabPreviewFragment,
) {
    suspend fun run() {
        fragment.browserTabViewModelLazy.value
            .tabListFlow
            .collectLatest(TabPreviewListJob(fragment))
    }
}
