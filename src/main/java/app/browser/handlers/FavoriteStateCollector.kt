/*
 * Collects the favorite-state flow and hands each value to a ToolbarSelectionCollector;
 * collectLatest cancels unfinished handling when a newer value arrives.
 */
package app.browser.handlers

import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.FavoriteStateViewModel
import kotlinx.coroutines.flow.collectLatest

class FavoriteStateCollector(
    private val fragment: BrowserFragment,
) {
    suspend fun run() {
        val flow = fragment.favoriteStateViewModel.favoriteState
        flow.collectLatest(
          ToolbarSelectionCollector(fragment))
    }
}
