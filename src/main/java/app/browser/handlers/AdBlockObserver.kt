/*
 * Coroutine body that passes the view model's adBlockFlow and an AdBlockCollector bound to the
 * activity to collectLatest.
 */
package app.browser.handlers

import kotlinx.coroutines.flow.collectLatest
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.CoroutineScope

class AdBlockObserver(private val activity: BrowserActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flow = activity.getBrowserViewModel().adBlockFlow
        flow.collectLatest(AdBlockCollector(activity))
    }
}
