/*
 * Suspending block that, when invoked in a coroutine, passes the history view model's listFlow to
 * collectLatest with a HistoryListCollector bound to the same fragment, which updates the empty view and the
 * adapter.
 */
package app.favorites.callbacks

import com.welveno.android.rocketbrowser.ui.favorites.HistoryFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class HistoryFlowCollector(private val fragment: HistoryFragment) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {

        val listFlow = fragment.viewModel.listFlow
        val listCollector = HistoryListCollector(fragment)
        // Collects the flow into the list collector
        listFlow.collectLatest(listCollector)

    }
}
