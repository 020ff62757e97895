/*
 * Opens the image preview from the file screen. It suspends until the view model has loaded the
 * files, then starts ImagePreviewActivity through its helper with that list and the chosen
 * FileItem.
 */
package explorer.media

import com.welveno.android.rocketbrowser.ui.explorer.ImagePreviewActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaFileActivity
import j3.FileItem

class FileListLoader(
    private val hostActivity: MediaFileActivity,
    private val file: FileItem,
) {

    suspend operator fun invoke() {
        ImagePreviewActivity.helper.start(
            hostActivity,
            hostActivity.viewModel.value.loadFiles(),
            file,
        )
    }
}
