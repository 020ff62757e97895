/*
 * Watches the view model's files flow and submits each list to the adapter. A newer list cancels
 * any unfinished submission of the previous one.
 */
package explorer.media

import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaFileActivity
import kotlinx.coroutines.flow.collectLatest

class FileFlowCollector(private val activity: MediaFileActivity) {

    suspend operator fun invoke() {
        activity.viewModel.value.files.collectLatest { items ->
            FileListSubmitter(items, activity).invoke()
        }
    }
}
