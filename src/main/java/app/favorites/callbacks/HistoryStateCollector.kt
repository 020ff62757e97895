/*
 * Suspending block that, when invoked in a coroutine, passes the history view model's stateFlow to
 * collectLatest with a HistoryEditModeCollector, which updates the edit controls and adapter mode per state.
 */
package app.favorites.callbacks

import com.welveno.android.rocketbrowser.ui.favorites.HistoryFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class HistoryStateCollector(private val fragment: HistoryFragment) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {

        val stateFlow = fragment.viewModel.stateFlow
        val editCollector = HistoryEditModeCollector(fragment)
        // Collects the flow into the edit mode collector
        stateFlow.collectLatest(editCollector)

    }
}
