/*
 * Collects the history selected count while the flow emits. For each count it enables the clear
 * button when the count is positive, but only while the view pager shows page 1.
 */
package app.favorites.callbacks

import com.welveno.android.rocketbrowser.ui.favorites.FavoritesActivity
import kotlinx.coroutines.flow.collectLatest

class FavoritesActivityStateCollector(
    private val activity: FavoritesActivity
) {
    suspend operator fun invoke() {
        activity.browserHistoryViewModel.selectedCount.collectLatest { count ->
            if (activity.binding.viewPager.currentItem == 1) {
                activity.binding.clearButton.isEnabled = count > 0
            }
        }
    }
}
