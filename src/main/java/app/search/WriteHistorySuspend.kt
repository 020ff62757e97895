/*
 * Inserts an already built history item, date included, into search history.
 */
package app.search

import com.welveno.android.rocketbrowser.ui.search.SearchViewModel
import entity.HistoryItem

suspend fun writeHistorySuspend(viewModel: SearchViewModel, item: HistoryItem) {
    viewModel.localDao.searchHistoryDao.insert(item)
}
