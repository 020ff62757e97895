/*
 * Handles clicks on the directory screen. Each kind either closes the activity or opens
 * MediaFileActivity with the current media type and the clicked directory's path.
 */
package explorer.media

import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaFileActivity
import model.MediaDirectory

class DirectoryClickHandler(private val kind: Int, private val activity: MediaDirectoryActivity) {

    // kind 0 handles the back view, any other kind opens the clicked directory
    operator fun invoke(target: Any): Unit = when (kind) {
        0 -> activity.finish()
        else -> MediaFileActivity.start(activity, activity.mediaType, (target as MediaDirectory).path)
    }
}
