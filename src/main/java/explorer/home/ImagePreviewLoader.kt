/*
 * Opens ImagePreviewActivity for the given storage item. It passes along whatever
 * RecentFileViewModel.loadRecentFiles returns at the moment invoke runs.
 */
package explorer.home

import com.welveno.android.rocketbrowser.ui.explorer.ImagePreviewActivity
import com.welveno.android.rocketbrowser.ui.explorer.home.ExplorerMainActivity
import com.welveno.android.rocketbrowser.ui.explorer.home.viewmodel.RecentFileViewModel
import j3.FileItem
import kotlinx.coroutines.CoroutineScope

class ImagePreviewLoader(private val activity: ExplorerMainActivity, private val file: FileItem) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ImagePreviewActivity.start(
            activity, // Context
            (activity.recentViewModel.value as RecentFileViewModel).loadRecentFiles(), // recent files
            file
        )
    }
}
