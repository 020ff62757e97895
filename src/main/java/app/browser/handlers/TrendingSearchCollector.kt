package app.browser.handlers

import com.welveno.android.rocketbrowser.ui.browser.HotSearchV2Fragment
import entity.SearchItem

/** Keeps the hot-search page's trending searches, from which HotSearchRefresher picks. */
class TrendingSearchCollector(
    private val fragment: HotSearchV2Fragment,
    private val continuation: Any?,
) : suspend (List<SearchItem>) -> Unit {
    override suspend fun invoke(list: List<SearchItem>) {
        fragment.hotSearchItems = list
    }
}
