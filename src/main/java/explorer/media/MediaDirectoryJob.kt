/*
 * The coroutine that MediaDirectoryLauncher starts: the lifecycle-bound directory collection.
 */
package explorer.media

import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Runs as a suspend block bound to one directory screen.
 */
class MediaDirectoryJob(
    private val activity: MediaDirectoryActivity,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Builds a fresh collector on each run. The block ends when that collector returns.
        DirectoryLifecycleCollector(activity)()
    }
}
