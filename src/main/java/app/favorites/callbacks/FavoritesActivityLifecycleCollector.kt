/*
 * Runs activityStateBlock each time the activity reaches STARTED. repeatOnLifecycle cancels the
 * block when the activity drops below STARTED and suspends until the lifecycle is destroyed.
 */
package app.favorites.callbacks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welveno.android.rocketbrowser.ui.favorites.FavoritesActivity

class FavoritesActivityLifecycleCollector(
    private val activity: FavoritesActivity
) {
    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activityStateBlock(activity)
        }
    }
}
