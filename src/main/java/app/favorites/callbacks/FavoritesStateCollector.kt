/*
 * Suspending callback that, when invoked in a coroutine, passes the favorites view model's
 * stateFlow to collectLatest together with a FavoritesFragmentEditModeTask built for the same fragment.
 */
package app.favorites.callbacks

import com.welveno.android.rocketbrowser.ui.favorites.FavoritesFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class FavoritesStateCollector(private val fragment: FavoritesFragment) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {

        val stateFlow = fragment.viewModel.stateFlow
        val task = FavoritesFragmentEditModeTask(fragment)
        // Collects the flow into the task
        stateFlow.collectLatest { task(it) }

    }
}
