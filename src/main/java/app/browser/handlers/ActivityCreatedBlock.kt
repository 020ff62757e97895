package app.browser.handlers

import app.ad.AdClosed
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import o2.AutoReleaseRegistry

/**
 * The activity's collectors while it is created: the ad-removal choice, and the interstitial that
 * a page opened from the home page asks for (shown once, then its close is handled).
 */
class ActivityCreatedBlock(private val activity: BrowserActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val model = activity.interstitialViewModel()
        scope.launch { ActivityHistoryCollector(activity).invoke(this) }
        scope.launch { model.adEvents.collect { InterstitialAdCollector(activity).onState(it) } }
        scope.launch {
            model.showPending.collectLatest { pending ->
                if (!pending) return@collectLatest
                model.setShowPending(false)
                AutoReleaseRegistry.showAd(6, activity, null) { model.adEvents.tryEmit(AdClosed) }
            }
        }
    }
}
