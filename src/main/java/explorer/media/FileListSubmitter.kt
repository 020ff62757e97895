/*
 * Passes a loaded file list to MediaFileActivity's adapter for display.
 */
package explorer.media

import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaFileActivity
import explorer.ExplorerItem

class FileListSubmitter(
    private val items: List<ExplorerItem>,
    private val activity: MediaFileActivity,
) {

    operator fun invoke() {
        activity.adapter.submitList(items)
    }
}
