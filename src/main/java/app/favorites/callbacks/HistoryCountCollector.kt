/*
 * Suspending block that, when invoked in a coroutine, passes the history view model's
 * autoClickCount to collectLatest with a HistoryAutoClickCollector, which presses the action button whenever
 * the count is positive.
 */
package app.favorites.callbacks

import com.welveno.android.rocketbrowser.ui.favorites.HistoryFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class HistoryCountCollector(private val fragment: HistoryFragment) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {

        val autoClickCount = fragment.viewModel.autoClickCount
        val autoClickCollector = HistoryAutoClickCollector(fragment)
        // Collects the flow into the auto click collector
        autoClickCount.collectLatest(autoClickCollector)

    }
}
