/*
 * Holds one AdEvent, and toString labels it as LoadSuccess.
 */
package ads.splash

import ads.AdEvent

internal data class AdWrapper(val ad: AdEvent) {
    override fun toString(): String {
        return "LoadSuccess(ad=$ad)"
    }
}
