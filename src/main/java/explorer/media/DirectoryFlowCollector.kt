/*
 * Watches the view model's directories flow and hands each list to the screen. With collectLatest,
 * a newer list cancels any submission of an older list that is still running.
 */
package explorer.media

import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryActivity
import kotlinx.coroutines.flow.collectLatest

class DirectoryFlowCollector(private val activity: MediaDirectoryActivity) {

    suspend operator fun invoke() {
        activity.viewModel.value.directories.collectLatest { items ->
            DirectoryListSubmitter(items, activity).invoke()
        }
    }
}
