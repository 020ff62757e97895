/*
 * Coroutine body that passes the view model's darkModeFlow and a DarkModeCollector bound to the
 * fragment to collectLatest.
 */
package app.browser.handlers

import kotlinx.coroutines.flow.collectLatest
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.CoroutineScope

class DarkModeObserver(private val fragment: BrowserFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flow = fragment.browserViewModel.darkModeFlow
        flow.collectLatest(DarkModeCollector(fragment))
    }
}
