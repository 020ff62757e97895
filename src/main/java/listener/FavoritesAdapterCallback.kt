package listener

import entity.FavoriteEntity

/** Checkbox changes of FavoritesAdapter's rows. */
interface FavoritesAdapterCallback {
    fun onItemCheckChanged(entity: FavoriteEntity, isChecked: Boolean, position: Int)
}
