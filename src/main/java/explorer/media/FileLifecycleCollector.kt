/*
 * Starts file-list collection in a new coroutine each time MediaFileActivity reaches STARTED and
 * cancels it when the activity stops. invoke suspends until the lifecycle is destroyed.
 */
package explorer.media

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaFileActivity
import kotlinx.coroutines.launch

class FileLifecycleCollector(private val activity: MediaFileActivity) {

    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { FileFlowCollector(activity).invoke() }
        }
    }
}
