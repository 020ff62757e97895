/*
 * Collects the favorites flow from the fragment's view model and passes each emitted list, with
 * the fragment, to FavoritesListCollector for display.
 */
package app.shortcut

import com.welveno.android.rocketbrowser.ui.shortcut.FavoritesShortCutFragment
import com.welveno.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel

@JvmSynthetic
suspend fun FavoritesFlowCollector(fragment: FavoritesShortCutFragment) {
    val viewModel: ShortCutViewModel = fragment.viewModel.value
    viewModel.favoritesFlow.collect { FavoritesListCollector(it, fragment) }
}
