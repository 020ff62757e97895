/*
 * Holds one AdEvent, and toString labels it as LoadSuccess.
 */
package ads.splash

import adsdk.AdEvent
import splashad.SplashAdState

internal data class AdWrapper(val ad: AdEvent) : SplashAdState {
    override fun toString(): String {
        return "LoadSuccess(ad=$ad)"
    }
}
