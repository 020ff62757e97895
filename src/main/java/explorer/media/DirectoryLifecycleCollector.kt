/*
 * Ties directory collection to the activity lifecycle. A new collecting coroutine starts each time
 * the activity reaches STARTED and is cancelled when it drops below that state.
 */
package explorer.media

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryActivity
import kotlinx.coroutines.launch

class DirectoryLifecycleCollector(private val activity: MediaDirectoryActivity) {

    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { DirectoryFlowCollector(activity).invoke() }
        }
    }
}
