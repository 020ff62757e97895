/*
 * Shows a loaded directory list on MediaDirectoryActivity by switching its empty-state layout and
 * passing the items to the list adapter.
 */
package explorer.media

import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryActivity
import androidx.core.view.isVisible
import model.MediaDirectory

class DirectoryListSubmitter(
    private val items: List<MediaDirectory>,
    private val activity: MediaDirectoryActivity,
) {

    operator fun invoke() {
        // The empty-state layout is shown only when there is nothing to list
        activity.binding.layoutEmpty.root.isVisible = items.isEmpty()
        activity.adapter.submitList(items)
    }
}
