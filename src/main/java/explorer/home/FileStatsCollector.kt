/*
 * Pushes each statistics value from FileStatisticsViewModel into the header adapter, then redraws
 * it. collectLatest keeps only the newest value, and the call stays suspended while the flow is
 * collected.
 */
package explorer.home

import com.welveno.android.rocketbrowser.ui.explorer.home.ExplorerMainActivity
import com.welveno.android.rocketbrowser.ui.explorer.home.viewmodel.FileStatisticsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class FileStatsCollector(private val activity: ExplorerMainActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (activity.fileStatisticsViewModel.value as FileStatisticsViewModel).statistics.collectLatest { stats ->
            activity.headerAdapter.statistics = stats
            // Only the item at position 0 is rebound with the new statistics.
            activity.headerAdapter.notifyItemChanged(0)
        }
    }
}
