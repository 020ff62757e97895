package com.welveno.android.rocketbrowser.ui.shortcut

import app.shortcut.addFavorite
import app.shortcut.FavoritesStateCollector
import j5.ShortCutItem

/** The favorites, each with an add button for the home grid. */
class FavoritesShortCutFragment : ListShortCutFragment() {
    override suspend fun collectItems() = FavoritesStateCollector(this)

    override suspend fun addItem(item: ShortCutItem) = addFavorite(item)
}
