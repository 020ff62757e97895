package app.browser.handlers

import com.welveno.android.rocketbrowser.ui.browser.HotSearchV2Fragment
import kotlinx.coroutines.CoroutineScope

/** Shows the hot-search page's new pick (run on the main thread). */
class HotSearchUpdater(
    private val fragment: HotSearchV2Fragment,
    private val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.adapter.notifyDataSetChanged()
    }
}
