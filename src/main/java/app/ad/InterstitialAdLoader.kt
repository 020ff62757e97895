/*
 * Stand-in for the ad SDK's interstitial preload: the in-house layer (AutoReleaseRegistry) loads
 * each interstitial when it shows it, so this only logs the request.
 */
package app.ad

import ads.AdLog
import com.welveno.android.rocketbrowser.ui.InterstitialAdViewModel
import kotlinx.coroutines.CoroutineScope

class InterstitialAdLoader(
    private val model: InterstitialAdViewModel,
    private val continuation: Any? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AdLog.log("CJAdSdk.AdLoad.Insert", "interstitial preload requested")
    }
}
