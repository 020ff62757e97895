/*
 * Reports ad events of the in-house layer (loaded ads with their source and price level, errors
 * with the SDK code, and the request, impression and click events of the other ads) to the ad server.
 */
package ads.report

import ad.model.AdEventType
import ad.model.AdPlacement
import ad.report.AdErrorReportUploader
import ad.report.AdRequestReportUploader
import ad.report.ClickEventUploader
import ad.report.ConfigServiceProvider
import ad.report.ImpressionEventUploader
import ad.report.RequestEventUploader
import ads.AdLog
import ads.splash.CoroutineScopeFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AdEventReporter {

    fun report(
        adId: String,
        type: AdEventType,
        placement: AdPlacement,
        errorCode: String = "",
        adSource: String = "",
        ecpmLevel: Int = 0
    ) {
        AdLog.info(
            "CJAdSdk.AdEvent",
            "report adId $adId, type $type, placement $placement, errorCode $errorCode, source $adSource, ecpmLevel $ecpmLevel"
        )
        send { provider ->
            when (type) {
                AdEventType.AdError ->
                    AdErrorReportUploader(provider, ecpmLevel, adSource, placement, type, adId, errorCode).upload()
                AdEventType.AdLoaded -> AdRequestReportUploader(provider, ecpmLevel, adSource, placement).upload()
            }
        }
    }

    /** An ad was asked of the SDK. */
    fun request() = send { RequestEventUploader(it).upload() }

    /** An ad was shown. */
    fun impression() = send { ImpressionEventUploader(it).upload() }

    /** An ad was clicked. */
    fun click() = send { ClickEventUploader(it).upload() }

    private fun send(upload: suspend (ConfigServiceProvider) -> Any?) {
        val provider = ConfigServiceProvider()
        CoroutineScopeFactory().launch(Dispatchers.IO) {
            runCatching { upload(provider) }.onFailure { AdLog.error("CJAdSdk.AdEvent", "report failed: $it") }
        }
    }

    /**
     * The ECPM as the SDK gives it (text), as a whole number; 0 when it is not a number.
     */
    fun priceLevel(ecpm: String): Int = ecpm.toDoubleOrNull()?.toInt() ?: 0
}
