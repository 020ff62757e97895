/*
 * Runs HotSearchTabCollector each time the fragment's lifecycle reaches STARTED and cancels it on
 * stop. repeatOnLifecycle suspends until the fragment is destroyed.
 */
package app.browser.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welveno.android.rocketbrowser.ui.browser.HotSearchK2Fragment
import kotlinx.coroutines.CoroutineScope

class HotSearchStartedCollector(private val fragment: HotSearchK2Fragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, HotSearchTabCollector(fragment))
    }
}
