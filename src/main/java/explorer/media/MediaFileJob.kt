/*
 * The coroutine that MediaFileLauncher starts: the lifecycle-bound file list collection.
 */
package explorer.media

import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaFileActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class MediaFileJob(
    private val activity: MediaFileActivity,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FileLifecycleCollector(activity)()
    }
}
