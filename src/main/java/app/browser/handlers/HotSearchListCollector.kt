package app.browser.handlers

import com.welveno.android.rocketbrowser.ui.browser.HotSearchK2Fragment
import entity.SearchItem

/** Shows each hot list of the page's source in its list. */
class HotSearchListCollector(private val fragment: HotSearchK2Fragment) : suspend (List<SearchItem>) -> Unit {
    override suspend fun invoke(list: List<SearchItem>) {
        fragment.adapter.setList(list)
    }
}
