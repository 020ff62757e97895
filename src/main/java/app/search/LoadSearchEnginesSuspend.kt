/*
 * Suspends until the search engine DAO's flow emits, then returns that first list and stops
 * collecting.
 */
package app.search

import com.welveno.android.rocketbrowser.ui.search.SearchViewModel
import entity.SearchEngine
import kotlinx.coroutines.flow.first

suspend fun loadSearchEnginesSuspend(viewModel: SearchViewModel): List<SearchEngine> {
    return viewModel.localDao.searchEngineDao.getAll().first()
}
