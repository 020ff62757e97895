package app.browser.handlers

import app.ad.AdClosed
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import o2.AutoReleaseRegistry

/** Shows the interstitial that a page opened from the home page asked for, once; its close is reported as AdClosed. */
class InterstitialPendingCollector(private val activity: BrowserActivity) : suspend (Boolean) -> Unit {
    override suspend fun invoke(pending: Boolean) {
        if (!pending) return
        val model = activity.interstitialViewModel()
        model.setShowPending(false)
        AutoReleaseRegistry.showAd(6, activity, null) { model.adEvents.tryEmit(AdClosed) }
    }
}
