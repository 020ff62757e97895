/*
 * Receives the SDK callbacks for one splash ad request and resumes the loader's suspended
 * coroutine with a success or failure result. A load failure reports an error event and resumes
 * with a failure. A render success either resumes with a failure when the blacklist check hits, or
 * reports the winning ECPM and resumes with the wrapped ad. A render failure resumes with a
 * failure; load success only writes to the log.
 */
package ads.splash

import ads.AdLoadFailure
import ads.AdLoadResult
import ads.AdLoadSuccess
import ads.AdLog
import admanager.AdManagerHolder
import ads.report.AdEventReporter
import ad.model.AdEventType
import ad.model.AdPlacement
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class SplashLoadListener(
    val requestId: String,
    val loader: SplashAdLoader,
    val continuation: Continuation<AdLoadResult<SplashAd>>
) : TTAdNative.CSJSplashAdListener {
    /**
     * The placement is Splash when loader.firstLoad is true and ReSplash otherwise, so failures on
     * a reload are reported apart from failures on the first load.
     */
    override fun onSplashLoadFail(error: CSJAdError) {
        AdLog.error("CJAdSdk.AdLoad.Splash", "SplashAd load failed , requestId $requestId, code ${error.code}, message, ${error.msg}")
        AdEventReporter.report(
            adId = requestId,
            type = AdEventType.AdError,
            placement = if (loader.firstLoad) {
                AdPlacement.Splash
            } else {
                AdPlacement.ReSplash
            },
            errorCode = error.code.toString()
        )
        // The SDK error code is only reported. The resumed failure always carries code -6 together
        // with the SDK message.
        continuation.resume(AdLoadFailure(-6, error.msg))
    }

    override fun onSplashLoadSuccess(csjSplashAd: CSJSplashAd) {
        AdLog.info("CJAdSdk.AdLoad.Splash", "SplashAd load success, requestId $requestId")
    }

    override fun onSplashRenderFail(csjSplashAd: CSJSplashAd, error: CSJAdError) {
        AdLog.error("CJAdSdk.AdLoad", "SplashAd render failed , requestId $requestId, code ${error.code}, message, ${error.msg}")
        continuation.resume(AdLoadFailure(-6, error.msg))
    }

    override fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd) {
        // The blacklist check runs after rendering. A blacklisted user therefore gets a failure
        // with the same -6 code even though an ad was ready.
        if (AdManagerHolder.isBlackListed()) {
            AdLog.error("CJAdSdk.AdLoad.Splash", "SplashAd in black list , requestId $requestId")
            continuation.resume(AdLoadFailure(-6, "黑名单命中"))
            return
        }
        AdLog.info("CJAdSdk.AdLoad.Splash", "SplashAd load success.")
        // When mediationManager or bestEcpm is null, no loaded event is reported, but the ad is
        // still returned. A null sdkName is reported as an empty source.
        val ecpm = csjSplashAd.mediationManager?.bestEcpm
        if (ecpm != null) {
            AdEventReporter.report(
                adId = requestId,
                type = AdEventType.AdLoaded,
                adSource = ecpm.sdkName ?: "",
                placement = if (loader.firstLoad) {
                    AdPlacement.Splash
                } else {
                    AdPlacement.ReSplash
                },
                ecpmLevel = AdEventReporter.priceLevel(ecpm.ecpm)
            )
        }
        // Wraps the rendered ad with the same request id and firstLoad flag that this listener
        // uses in its events.
        continuation.resume(AdLoadSuccess(SplashAd(csjSplashAd, requestId, loader.firstLoad)))
    }
}
