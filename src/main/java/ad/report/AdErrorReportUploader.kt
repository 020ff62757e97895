/*
 * Reports a failed ad operation to the error endpoint. The payload holds the cached OAID plus the
 * CPM, platform ID, placement, event type, request ID and error code given at construction, all
 * stored as strings.
 */
package ad.report

import ad.model.AdEventType
import ad.model.AdPlacement
import com.welveno.android.ad.repository.localcache.AdLocalCache

/** 上报广告错误数据。 */
class AdErrorReportUploader(
    private val provider: ConfigServiceProvider,
    private val cpm: Int,
    private val adNetworkPlatformId: String,
    private val adPosition: AdPlacement,
    private val eventType: AdEventType,
    private val requestId: String,
    private val errorCode: String,
) {
    /**
     * 上报广告错误数据。
     */
    suspend fun upload() = provider.service().uploadAdError(HashMap<String, String>().apply {
        put("oaid", AdLocalCache.oaid)
        // customerId is always the literal "0"; no constructor argument can change it.
        put("customerId", "0")
        put("cpm", cpm.toString())
        put("adNetworkPlatformId", adNetworkPlatformId)
        put("adPosition", adPosition.value)
        put("eventType", eventType.value.toString())
        put("requestId", requestId)
        put("errorCode", errorCode)
    })
}
