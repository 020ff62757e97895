/*
 * A suspend block for a coroutine launch that deletes the favorite matching the current URL.
 */
package favoritetasks

import com.welveno.android.rocketbrowser.ui.browser.viewmodel.FavoriteStateViewModel
import kotlinx.coroutines.CoroutineScope

/** Removes the page shown now from the favorites. */
class RemoveFavoriteTask(private val model: FavoriteStateViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Without a current URL, nothing is removed.
        val url = model.currentUrl.value ?: return
        model.favorites.remove(url)
    }
}
