/*
 * Reports ad events of the in-house layer (loaded ads with their source and price level, errors
 * with the SDK code).
 */
package ads.report

import ad.model.AdEventType
import ad.model.AdPlacement
import ads.AdLog

object AdEventReporter {

    fun report(
        mAdId: String,
        mType: AdEventType,
        mPlacement: AdPlacement,
        mErrorCode: String = "",
        mAdSource: String = "",
        mEcpmLevel: Int = 0
    ) {
        AdLog.info(
            "CJAdSdk.AdEvent",
            "report adId $mAdId, type $mType, placement $mPlacement, errorCode $mErrorCode, source $mAdSource, ecpmLevel $mEcpmLevel"
        )
    }

    /**
     * The ECPM as the SDK gives it (text), as a whole number; 0 when it is not a number.
     */
    fun priceLevel(ecpm: String): Int = ecpm.toDoubleOrNull()?.toInt() ?: 0
}
