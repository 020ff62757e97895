/*
 * Feeds each recent-file list from RecentFileViewModel into the activity's recent item adapter.
 * collectLatest cancels an unfinished update when a newer list arrives, and the call stays
 * suspended while the flow is collected.
 */
package explorer.home

import com.welveno.android.rocketbrowser.ui.explorer.home.ExplorerMainActivity
import com.welveno.android.rocketbrowser.ui.explorer.home.viewmodel.RecentFileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class RecentFilesCollector(private val activity: ExplorerMainActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (activity.recentViewModel.value as RecentFileViewModel).recentFiles.collectLatest { items ->
            activity.recentItemAdapter.submitList(items)
        }
    }
}
