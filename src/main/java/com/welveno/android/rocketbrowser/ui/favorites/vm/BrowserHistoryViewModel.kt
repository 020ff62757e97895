/*
 * Holds state for the browsing-history screen. The repository's history flow is wrapped as
 * HistoryEntry rows and kept in a StateFlow while the screen is subscribed, with a separate
 * emptiness flow derived from the same source. loadState toggles between two selection states, and
 * selectedIds plus collectIds support selecting all rows.
 */
package com.welveno.android.rocketbrowser.ui.favorites.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.favorites.ClearHistoryBody
import app.history.HistoryRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.favorites.HistoryEntry
import app.favorites.Inactive
import app.favorites.Initial
import app.favorites.ListRow
import app.favorites.SelectionState

class BrowserHistoryViewModel : ViewModel(), KoinComponent {

    val koinLazy = inject<HistoryRepository>()
    private val repository by koinLazy
    val loadState = MutableStateFlow<SelectionState>(Initial)

    /**
     * The search keyword: each new value makes flatMapLatest subscribe to the rows matching it; an
     * empty keyword matches every row.
     */
    val retryTrigger = MutableStateFlow("")
    private val historyFlow = retryTrigger.flatMapLatest { repository.service.search(it) }
    /**
     * WhileSubscribed(5000) keeps the upstream alive for 5 seconds after the last collector
     * leaves, so a quick resubscribe reuses it; the value stays an empty list until the first
     * emission.
     */
    val historyState: StateFlow<List<ListRow>> = historyFlow.map { list ->
        list.map { historyEntity ->
            HistoryEntry(item = historyEntity)
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyList())
    /**
     * Maps historyFlow directly, so its collectors subscribe separately instead of sharing
     * historyState's subscription.
     */
    val isEmpty = historyFlow.map { it.isEmpty() }

    /**
     * A plain set that is not observable, so changing it notifies no one.
     */
    val selectedIds = hashSetOf<Int>()
    val refreshCount = MutableStateFlow(0)
    val refreshCounter = refreshCount.asStateFlow()

    /**
     * Reads historyState's current value, so the result is empty before the first emission; rows
     * [HistoryEntry id 3, another row, HistoryEntry id 7] give {3, 7}.
     */
    fun collectIds(): Set<Int> {
        return historyState.value.mapNotNull {
            when (it) {
                is HistoryEntry -> {
                    it.item.id
                }

                else -> null
            }
        }.toSet()
    }

    /** Edit mode while the selection state is Inactive. */
    private val mode = loadState.map { if (it == Inactive) HistoryScreenMode.EDIT else HistoryScreenMode.DEFAULT }

    /** The screen's mode with the current rows; null until the rows first arrive. */
    val historyUiState: StateFlow<HistoryUiState?> = combine(mode, historyState) { mode, rows ->
        HistoryUiState(mode, rows)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)

    val state get() = loadState
    val stateFlow get() = loadState
    val counter get() = refreshCount
    val countFlow get() = refreshCount
    val autoClickCount get() = refreshCount
    val listFlow get() = historyState
    val selectedCount = MutableStateFlow(0)

    fun searchHistory(keyword: String) {
        retryTrigger.value = keyword
    }

    fun updateBrowserHistoryStatus(logined: Boolean, isEdit: Boolean) {
        loadState.value = if (isEdit) Inactive else Initial
        if (!isEdit) updateSelectedCount()
    }

    fun isAllSelected(): Boolean = selectedIds.isNotEmpty() && selectedIds.containsAll(collectIds())

    fun updateSelectedCount() {
        selectedCount.value = selectedIds.size
    }

    fun exitEditMode() = updateBrowserHistoryStatus(logined = true, isEdit = false)

    /** The ids that clearing all history deletes: every listed row, taken when the clear is confirmed. */
    fun snapshotSelection(): Set<Int> = collectIds()

    /** In edit mode deletes the checked rows, otherwise every row. */
    fun clearHistory() {
        val clearAll = loadState.value != Inactive
        viewModelScope.launch {
            // The listed rows, read from their query: historyState holds none while nothing collects
            // it (clear traces from the mine page).
            if (clearAll) selectedIds.addAll(historyFlow.first().map { it.id })
            ClearHistoryBody(this@BrowserHistoryViewModel).run()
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
