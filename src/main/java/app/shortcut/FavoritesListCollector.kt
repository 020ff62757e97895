/*
 * Hands one emitted favorites list to the fragment's adapter through submitList; nothing else is
 * done per emission.
 */
package app.shortcut

import com.welveno.android.rocketbrowser.ui.shortcut.FavoritesShortCutFragment
import j5.FavoriteItem

@JvmSynthetic
suspend fun FavoritesListCollector(
    items: List<FavoriteItem>,
    fragment: FavoritesShortCutFragment,
) {
    fragment.adapter.submitList(items)
}
