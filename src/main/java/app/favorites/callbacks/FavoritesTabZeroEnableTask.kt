/*
 * Enables the clear button when the given selected count is positive, but only while the view
 * pager is on page 0; on other pages the button is left unchanged.
 */
package app.favorites.callbacks

import com.welveno.android.rocketbrowser.ui.favorites.FavoritesActivity

class FavoritesTabZeroEnableTask(
    private val activity: FavoritesActivity
) {
    operator fun invoke(selectedCount: Int) {
        if (activity.binding.viewPager.currentItem == 0) {
            activity.binding.clearButton.isEnabled = selectedCount > 0
        }
    }
}
