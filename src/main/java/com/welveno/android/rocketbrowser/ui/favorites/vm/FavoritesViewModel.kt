/*
 * Holds state for the favorites screen. The repository's favorites flow is kept in a StateFlow
 * while subscribed, and an emptiness flow is derived from it. loadState toggles between two
 * selection states, and selectedIds plus collectIds support selecting every favorite.
 */
package com.welveno.android.rocketbrowser.ui.favorites.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.favorites.DeleteSelectedFavoritesBody
import di.BookmarkRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.favorites.Inactive
import app.favorites.Initial
import app.favorites.SelectionState

class FavoritesViewModel : ViewModel(), KoinComponent {

    val koinLazy = inject<BookmarkRepository>()
    private val repository by koinLazy
    val loadState = MutableStateFlow<SelectionState>(Initial)

    /**
     * The search keyword: each new value makes flatMapLatest subscribe to the favorites matching
     * it; an empty keyword matches every favorite.
     */
    val retryTrigger = MutableStateFlow("")
    private val favoriteFlow = retryTrigger.flatMapLatest { repository.service.search(it) }
    /**
     * The value starts as an empty list and keeps the upstream alive for 5 seconds after the last
     * collector leaves.
     */
    val favoriteState = favoriteFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyList())
    /**
     * Derived from favoriteState, so it shares that subscription and also reports true before the
     * first emission.
     */
    val isEmpty = favoriteState.map { it.isEmpty() }

    val selectedIds = hashSetOf<Int>()

    /**
     * Takes ids from the current snapshot, and duplicate ids collapse in the set.
     */
    fun collectIds(): Set<Int> {
        return favoriteState.value.map {
            it.id
        }.toSet()
    }

    val selected get() = selectedIds
    val listFlow get() = favoriteState
    val stateFlow get() = loadState
    val selectedCount = MutableStateFlow(0)

    fun updateSelectedCount() {
        selectedCount.value = selectedIds.size
    }

    /** Deletes the checked favorites. */
    fun deleteSelected() {
        viewModelScope.launch {
            DeleteSelectedFavoritesBody(this@FavoritesViewModel).run()
            selectedIds.clear()
            updateSelectedCount()
        }
    }

    // Switches between the Inactive and Initial states.
    fun refresh() {
        // Any state other than Inactive, not only Initial, moves to Inactive.
        loadState.update { if (it == Inactive) Initial else Inactive }
    }
}
