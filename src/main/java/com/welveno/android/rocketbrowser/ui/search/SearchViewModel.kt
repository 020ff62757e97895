/*
 * Holds the search screen's state from the cache database: history, ranked searches and the
 * preferred engine. Reads are database flows, mostly turned into StateFlows with stateIn, and
 * writes are launched in viewModelScope.
 */
package com.welveno.android.rocketbrowser.ui.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welveno.android.ad.repository.localcache.LocalCacheProvider
import entity.HistoryItem
import entity.SearchEngine
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.welveno.android.repository.db.CacheDatabase

class SearchViewModel : ViewModel(), KoinComponent {
    private val database: CacheDatabase by inject()
    val localDao: CacheDatabase get() = database

    // The 20 most recently updated entries of search_history
    val searchHistory = database.searchHistoryDao.getRecentHistory()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyList())

    val hotSearches = database.rankDao.getTop(5)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyList())

    val trendingSearches = database.rankDao.getTop(10)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyList())

    init {
        // The default engines (LocalCacheProvider's list) are inserted on first use; rows that
        // exist keep their preferred flag.
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch { database.searchEngineDao.insertAll(LocalCacheProvider(29)() as List<SearchEngine>) }
    }

    // The search engine flagged as preferred in search_engine
    val preferredSearchEngine = database.searchEngineDao.getPreferredEngine()

    /**
     * Returns at once; the save runs in viewModelScope and is cancelled if the view model is
     * cleared first.
     */
    fun addHistory(keyword: String) {
        viewModelScope.launch {
            database.searchHistoryDao.save(keyword)
        }
    }

    fun selectSearchEngine(engineId: Int) = setPreferredEngine(engineId)

    fun deleteHistory(item: HistoryItem) {
        viewModelScope.launch { database.searchHistoryDao.delete(item) }
    }

    /**
     * Like addHistory, this write is launched and not awaited, so callers cannot tell when the new
     * preference is stored.
     */
    fun setPreferredEngine(engineId: Int) {
        viewModelScope.launch {
            database.searchEngineDao.setPreferred(engineId)
        }
    }
}
