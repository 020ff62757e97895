/*
 * Empties the search history through the search view model's DAO.
 */
package app.search

import com.welveno.android.rocketbrowser.ui.search.SearchViewModel

suspend fun clearHistorySuspend(viewModel: SearchViewModel) {
    viewModel.localDao.searchHistoryDao.clear()
}
