/*
 * Maps a button type to an action on the favorites fragment. Type 0 empties the search input, and
 * every other type deletes the selected favorites.
 */
package app.favorites.callbacks

import android.view.View
import androidx.lifecycle.viewModelScope
import com.welveno.android.rocketbrowser.ui.favorites.FavoritesFragment
import kotlinx.coroutines.launch
import viewmodel.ClearSelectedBlock

class FavoritesFragmentClickHandler(
    private val fragment: FavoritesFragment,
    private val buttonType: Int
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        when (buttonType) {
            0 -> fragment.binding.searchInput.text?.clear()
            // Type 1 first launches ClearSelectedBlock in the view model scope. deleteSelected
            // below is then called without waiting for that coroutine to finish.
            1 -> {
                fragment.viewModel.viewModelScope.launch(
                    block = ClearSelectedBlock(fragment.viewModel)
                )
                fragment.viewModel.deleteSelected()
            }
            2 -> fragment.viewModel.deleteSelected()
            else -> fragment.viewModel.deleteSelected()
        }
    }
}
