/*
 * Holds one LoadedAd, and toString labels it as LoadSuccess.
 */
package ads.splash

import adsdk.LoadedAd
import splashad.SplashAdState

internal data class AdWrapper(val ad: LoadedAd) : SplashAdState {
    override fun toString(): String {
        return "LoadSuccess(ad=$ad)"
    }
}
