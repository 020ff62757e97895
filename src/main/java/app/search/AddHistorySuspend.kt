/*
 * Records a search query in the search history, stamped with the current time.
 */
package app.search

import com.welveno.android.rocketbrowser.ui.search.SearchViewModel
import entity.HistoryItem
import java.util.Date

suspend fun addHistorySuspend(viewModel: SearchViewModel, query: String) {
    val item = HistoryItem(query, Date())
    viewModel.localDao.searchHistoryDao.insert(item)
}
