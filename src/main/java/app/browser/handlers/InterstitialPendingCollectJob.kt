/*
 * Collects the interstitial model's pending flag with collectLatest and hands each value to a
 * InterstitialPendingCollector, so a newer value cancels unfinished handling of the previous one.
 */
package app.browser.handlers

import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class InterstitialPendingCollectJob(
    private val activity: BrowserActivity
){
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.interstitialViewModel().showPending.collectLatest(InterstitialPendingCollector(activity))
    }
}
