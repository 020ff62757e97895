/*
 * Suspends to collect the activity's interstitial ad events, handing each one to a single
 * InterstitialAdCollector bound to that activity.
 */
package app.browser.handlers

import kotlinx.coroutines.flow.collectLatest

import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity

class BrowserActivityCollectJob(private val activity: BrowserActivity) {

    suspend fun run() {
        // The collector is created once, when the method reference is evaluated. collectLatest
        // cancels an unfinished onState call when a newer event arrives, and run returns only when
        // the flow ends or its coroutine is cancelled.
        activity.getInterstitialAdViewModel().adEvents.collectLatest(InterstitialAdCollector(activity)::onState)
    }
}
