package app.browser.handlers

import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The activity's collectors while it is created: the ad-removal choice, and the interstitial that
 * a page opened from the home page asks for (shown once, then its close is handled).
 */
class ActivityCreatedBlock(private val activity: BrowserActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { AdBlockObserver(activity).invoke(this) }
        scope.launch { BrowserActivityCollectJob(activity).run() }
        scope.launch { InterstitialPendingCollectJob(activity)(this) }
    }
}
