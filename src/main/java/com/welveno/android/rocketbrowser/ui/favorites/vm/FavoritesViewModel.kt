/*
 * Holds state for the favorites screen. The repository's favorites flow is kept in a StateFlow
 * while subscribed, and an emptiness flow is derived from it. loadState toggles between two
 * selection states, and selectedIds plus collectIds support selecting every favorite.
 */
package com.welveno.android.rocketbrowser.ui.favorites.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welveno.android.rocketbrowser.data.FavoriteRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.favorites.Inactive
import app.favorites.Initial
import app.favorites.SelectionState

class FavoritesViewModel : ViewModel(), KoinComponent {

    private val repository: FavoriteRepository by inject()
    val loadState = MutableStateFlow<SelectionState>(Initial)

    private val retryTrigger = MutableStateFlow(null)
    /**
     * retryTrigger is private and never assigned, so it emits one null and flatMapLatest
     * subscribes to favoriteAll once.
     */
    private val favoriteFlow = retryTrigger.flatMapLatest { repository.favoriteAll }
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

    // Switches between the Inactive and Initial states.
    fun refresh() {
        // Any state other than Inactive, not only Initial, moves to Inactive.
        loadState.update { if (it == Inactive) Initial else Inactive }
    }
}
