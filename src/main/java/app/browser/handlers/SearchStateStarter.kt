/*
 * Collects the trending-searches flow and hands each emission to a TrendingSearchCollector;
 * collectLatest drops unfinished handling when a newer emission arrives.
 */
package app.browser.handlers

import com.welveno.android.rocketbrowser.ui.browser.HotSearchV2Fragment
import kotlinx.coroutines.flow.collectLatest

class SearchStateStarter(
    private val fragment: HotSearchV2Fragment,
) {
    suspend fun run() {
        val trending = fragment.searchViewModelLazy.value.trendingSearches
        trending.collectLatest(
          TrendingSearchCollector(fragment, null))
    }
}
