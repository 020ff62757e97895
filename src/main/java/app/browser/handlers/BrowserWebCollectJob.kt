/*
 * Collects the page's web settings with collectLatest and hands each value to a
 * BrowserFragmentCollector, so a new value cancels unfinished work for the previous one.
 */
package app.browser.handlers

import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class BrowserWebCollectJob(
    private val fragment: BrowserFragment
){
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.browserViewModel.webSettings.collectLatest(BrowserFragmentCollector(fragment))
    }
}
