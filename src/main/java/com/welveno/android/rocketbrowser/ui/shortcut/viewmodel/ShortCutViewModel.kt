/*
 * Exposes the shortcut manager's data as flows read from a ShortcutRepository injected through
 * Koin. It passes add and save requests to that repository as suspend calls that return its
 * Result. Categories reload when refresh bumps a counter, and favorites emit again when
 * favoriteUpdateCount is bumped.
 */
package com.welveno.android.rocketbrowser.ui.shortcut.viewmodel

import androidx.lifecycle.ViewModel
import app.shortcut.ShortcutRepository
import com.welveno.android.repository.network.Result
import com.welveno.android.repository.uidata.ShortCutUIData
import entity.BrowseHistoryEntity
import entity.FavoriteEntity
import j5.FavoriteItem
import j5.HistoryItem
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The shortcut manager's pages: link categories, visited pages and favorites to add to the home grid. */
@OptIn(ExperimentalCoroutinesApi::class)
class ShortCutViewModel : ViewModel(), KoinComponent {
    private val repository: ShortcutRepository by inject()

    /**
     * Only changes to this counter matter, because each one makes shortCutFlow reload; its value
     * is never read.
     */
    private val refreshCount = MutableStateFlow(0)

    /** Raised after a favorite is saved, so the favorites page reloads. */
    val favoriteUpdateCount = MutableStateFlow(0)

    /**
     * mapLatest cancels a category load that is still running when the counter changes again, so
     * only the newest load emits. The starting value 0 triggers one load on first collection.
     */
    val shortCutFlow: Flow<Result<List<ShortCutUIData>>> = refreshCount.mapLatest { repository.loadCategories() }

    val itemLinkFlow: Flow<Result<List<ShortCutUIData>>> = shortCutFlow

    /**
     * This is a getter, so each read asks the repository for a new flow.
     */
    val historyFlow: Flow<List<HistoryItem>> get() = repository.historyItems()

    /**
     * combine emits the latest favorites again whenever the counter changes, but emits nothing
     * until the repository has produced its first list.
     */
    val favoritesFlow: Flow<List<FavoriteItem>>
        get() = combine(repository.favoriteItems(), favoriteUpdateCount) { items, _ -> items }

    fun refresh() {
        refreshCount.value += 1
    }

    suspend fun addShortCut(id: Int): Result<*> = repository.addLink(id)

    suspend fun addShortCut(history: BrowseHistoryEntity): Result<*> = repository.addHistory(history)

    suspend fun saveFavorite(favorite: FavoriteEntity): Result<*> = repository.addFavorite(favorite)

    suspend fun saveCustomShortCut(custom: BrowseHistoryEntity): Result<*> = repository.addHistory(custom)
}
