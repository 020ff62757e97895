/*
 * Runs ActivityCreatedBlock each time the activity reaches CREATED and cancels it when the
 * lifecycle falls below that. repeatOnLifecycle suspends until the activity is destroyed, so this
 * body does not return before then.
 */
package app.browser.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.CoroutineScope

class ActivityCreatedCollector(private val activity: BrowserActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.CREATED, ActivityCreatedBlock(activity))
    }
}
