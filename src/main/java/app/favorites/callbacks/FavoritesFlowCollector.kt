/*
 * Suspending block that, once invoked in a coroutine, passes the favorites view model's listFlow
 * to collectLatest with a FavoritesListCollector for the same fragment, which refreshes the empty view and
 * adapter on each emission.
 */
package app.favorites.callbacks

import com.welveno.android.rocketbrowser.ui.favorites.FavoritesFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class FavoritesFlowCollector(private val fragment: FavoritesFragment) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {

        val listFlow = fragment.viewModel.listFlow
        val listCollector = FavoritesListCollector(fragment)
        // Collects the flow into the list collector
        listFlow.collectLatest(listCollector)

    }
}
