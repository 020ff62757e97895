/*
 * What the home screen collects while started: the statistics and the recent files, side by side.
 */
package explorer.home

import com.welveno.android.rocketbrowser.ui.explorer.home.ExplorerMainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LifecycleBlock(private val activity: ExplorerMainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { FileStatsCollector(activity)(this) }
        scope.launch { RecentFilesCollector(activity)(this) }
    }
}
