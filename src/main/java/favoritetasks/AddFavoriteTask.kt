package favoritetasks

import android.graphics.Bitmap
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.FavoriteStateViewModel
import kotlinx.coroutines.CoroutineScope

/** Adds the page shown now to the favorites, with its title and picture. */
class AddFavoriteTask(
    private val model: FavoriteStateViewModel,
    private val title: String,
    private val bitmap: Bitmap?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val url = model.currentUrl.value ?: return
        model.favorites.add(title, url, bitmap)
    }
}
