/*
 * Coroutine body that passes the view model's tabCountFlow and a TabCountCollector bound to the
 * fragment to collectLatest.
 */
package app.browser.handlers

import kotlinx.coroutines.flow.collectLatest
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.CoroutineScope

class TabCountObserver(private val fragment: BrowserFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flow = (fragment.requireActivity() as BrowserActivity).getTabViewModel().tabCountFlow
        flow.collectLatest(TabCountCollector(fragment))
    }
}
