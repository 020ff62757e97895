/*
 * Runs LifecycleBlock each time the activity reaches STARTED and cancels it when the activity
 * falls below STARTED. The call suspends until the activity is destroyed.
 */
package explorer.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welveno.android.rocketbrowser.ui.explorer.home.ExplorerMainActivity
import kotlinx.coroutines.CoroutineScope

class LifecycleCollector(private val activity: ExplorerMainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, LifecycleBlock(activity))
    }
}
