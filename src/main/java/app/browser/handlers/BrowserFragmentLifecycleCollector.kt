/*
 * Runs collectFragmentState each time the fragment reaches STARTED and cancels it when the
 * fragment drops below that state. run suspends until the lifecycle is destroyed.
 */
package app.browser.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment

internal class BrowserFragmentLifecycleCollector(private val fragment: BrowserFragment) {

    suspend fun run() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collectFragmentState(
                fragment = fragment,
            )
        }
    }
}
