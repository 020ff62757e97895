/*
 * Runs historyStateBlock each time the fragment reaches STARTED. repeatOnLifecycle cancels the
 * block when the fragment drops below STARTED and suspends until the lifecycle is destroyed.
 */
package app.favorites.callbacks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welveno.android.rocketbrowser.ui.favorites.HistoryFragment

class HistoryFragmentLifecycleCollector(
    private val fragment: HistoryFragment
) {
    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            historyStateBlock(fragment)
        }
    }
}
