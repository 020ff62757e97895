/*
 * Passes a loaded file list to MediaFileActivity's adapter for display.
 */
package explorer.media

import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaFileActivity

class FileListSubmitter(
    private val items: List<Any>,
    private val activity: MediaFileActivity,
) {

    operator fun invoke() {
        activity.adapter.submitList(items)
    }
}
