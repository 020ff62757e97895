/*
 * Reads the current selected count once from the favorites view model (index 0) or the history
 * view model (index 1), treating null as 0. It enables the clear button only when the count is
 * above zero; other indices leave the button untouched.
 */
package app.favorites.callbacks

import com.welveno.android.rocketbrowser.ui.favorites.FavoritesActivity
import kotlinx.coroutines.flow.firstOrNull

class FavoritesActivityCountUpdater(
    private val activity: FavoritesActivity,
    private val tabIndex: Int
) {
    suspend operator fun invoke() {
        val selectedCount = when (tabIndex) {
            0 -> activity.favoritesViewModel.selectedCount.firstOrNull()
            1 -> activity.browserHistoryViewModel.selectedCount.firstOrNull()
            else -> return
        } ?: 0
        activity.binding.clearButton.isEnabled = selectedCount > 0
    }
}
