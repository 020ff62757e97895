/*
 * A suspend task that sets the favorites view model's load state back to Initial. Its scope
 * argument is not used.
 */
package viewmodel

import app.favorites.Initial
import com.welveno.android.rocketbrowser.ui.favorites.vm.FavoritesViewModel
import kotlinx.coroutines.CoroutineScope

/** Leaves the favorites' edit mode. */
class ClearSelectedBlock(private val viewModel: FavoritesViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadState.value = Initial
    }
}
