/*
 * A rendered splash ad of one request. show puts it into the container and reports its show and
 * close; destroy releases it.
 */
package ads.splash

import adsdk.LoadedAd
import ads.AdLog
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.CSJSplashAd

class SplashAd(ad: CSJSplashAd, val requestId: String, val firstLoad: Boolean) : LoadedAd {

    /**
     * Set to null by destroy; the private setter keeps every other writer out, so null means this
     * ad was released.
     */
    var ad: CSJSplashAd? = ad
        private set

    fun show(container: ViewGroup, onShow: () -> Unit, onClose: () -> Unit) {
        // With no ad left, show calls onClose at once instead of showing, so the caller still
        // reaches its close path.
        val splashAd = ad ?: return onClose()
        splashAd.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
            override fun onSplashAdShow(csjSplashAd: CSJSplashAd) {
                AdLog.info("CJAdSdk.AdLoad.Splash", "SplashAd show, requestId $requestId")
                onShow()
            }

            override fun onSplashAdClick(csjSplashAd: CSJSplashAd) {
                AdLog.info("CJAdSdk.AdLoad.Splash", "SplashAd click, requestId $requestId")
            }

            override fun onSplashAdClose(csjSplashAd: CSJSplashAd, closeType: Int) {
                AdLog.info("CJAdSdk.AdLoad.Splash", "SplashAd close, requestId $requestId, closeType $closeType")
                onClose()
            }
        })
        // Clears the container so the splash view is its only child once showSplashView adds it.
        container.removeAllViews()
        splashAd.showSplashView(container)
    }

    override fun destroy() {
        // Releases the mediation manager before dropping the reference; a second call finds ad
        // null and does nothing.
        ad?.mediationManager?.destroy()
        ad = null
    }

    override fun toString(): String = "SplashAd(requestId=$requestId, firstLoad=$firstLoad)"
}
