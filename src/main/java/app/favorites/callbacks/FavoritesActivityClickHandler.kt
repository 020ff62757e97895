/*
 * Turns a view click into an action on the favorites screen. A constructor tab index of 0 closes
 * the activity, and any other value acts on the tab currently selected in the tab layout.
 */
package app.favorites.callbacks

import android.view.View
import com.welveno.android.rocketbrowser.ui.favorites.FavoritesActivity
import kotlinx.coroutines.flow.update
import app.favorites.Inactive

class FavoritesActivityClickHandler(
    private val activity: FavoritesActivity,
    private val tabIndex: Int
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        when (tabIndex) {
            0 -> activity.finish()
            else -> when (activity.binding.tabLayout.selectedTabPosition) {
                0 -> activity.favoritesViewModel.deleteSelected()
                1 -> {
                    // On tab position 1, an Inactive history state only increments the counter
                    // flow; any other state clears history. Positions other than 0 and 1 do
                    // nothing.
                    if (activity.browserHistoryViewModel.state.value == Inactive) {
                        activity.browserHistoryViewModel.counter.update { it + 1 }
                    } else {
                        activity.browserHistoryViewModel.clearHistory()
                    }
                }
            }
        }
    }
}
