/*
 * Runs once per favorites list emission: it shows the empty layout only when the list is empty,
 * stores the list in the fragment's items and submits it to the adapter.
 */
package app.favorites.callbacks

import com.welveno.android.rocketbrowser.ui.favorites.FavoritesFragment
import e0.CoroutineLaunchers
import entity.FavoriteEntity

class FavoritesListCollector(private val fragment: FavoritesFragment) : suspend (List<FavoriteEntity>) -> Unit {
    override suspend operator fun invoke(list: List<FavoriteEntity>) {

        val binding = fragment.binding
        val root = binding.emptyLayout.root
        CoroutineLaunchers.setVisible(root, list.isEmpty())
        fragment.items = list
        fragment.adapter.submitList(list)

    }
}
