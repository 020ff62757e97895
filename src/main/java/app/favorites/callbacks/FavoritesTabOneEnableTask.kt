/*
 * Enables the clear button when the given selected count is positive, but only while the view
 * pager is on page 1; on other pages the button is left unchanged.
 */
package app.favorites.callbacks

import com.welveno.android.rocketbrowser.ui.favorites.FavoritesActivity

class FavoritesTabOneEnableTask(
    private val activity: FavoritesActivity
) {

    operator fun invoke(selectedCount: Int) {
        if (activity.binding.viewPager.currentItem == 1) {
            activity.binding.clearButton.isEnabled = selectedCount > 0
        }
    }
}
