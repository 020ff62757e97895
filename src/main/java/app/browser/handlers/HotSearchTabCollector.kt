/*
 * Picks which hot-search flow of the shared browser view model to follow, based on the fragment's
 * hotSearchType. It then passes that flow with a HotSearchListCollector to collectLatest.
 */
package app.browser.handlers

import kotlinx.coroutines.flow.collectLatest
import com.welveno.android.rocketbrowser.ui.browser.HotSearchK2Fragment
import kotlinx.coroutines.CoroutineScope

class HotSearchTabCollector(private val fragment: HotSearchK2Fragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (fragment.hotSearchType) {
            1 -> {
                fragment.browserViewModel.hotSearchOfType1.collectLatest(HotSearchListCollector(fragment))
            }
            2 -> {
                fragment.browserViewModel.hotSearchOfType2.collectLatest(HotSearchListCollector(fragment))
            }
            5 -> {
                fragment.browserViewModel.hotSearchOfType5.collectLatest(HotSearchListCollector(fragment))
            }
            else -> {
                // Every type besides 1, 2 and 5, including 0, 3 and 4, follows hotSearchOfOtherTypes.
                fragment.browserViewModel.hotSearchOfOtherTypes.collectLatest(HotSearchListCollector(fragment))
            }
        }
    }
}
