/*
 * Reports an ad request with the cached OAID, a fixed customerId of "0", and the CPM, platform ID
 * and placement value given at construction.
 */
package ad.report

import ad.model.AdPlacement
import com.welveno.android.ad.repository.localcache.AdLocalCache

class AdRequestReportUploader(
    private val provider: ConfigServiceProvider,
    private val cpm: Int,
    private val adNetworkPlatformId: String,
    private val adPosition: AdPlacement,
) {
    /**
     * 上报广告请求数据。
     */
    suspend fun upload() = provider.service().uploadAdRequest(HashMap<String, String>().apply {
        put("oaid", AdLocalCache.oaid)
        put("customerId", "0")
        // The Int CPM is sent as text, so a CPM of 150 goes out as "150".
        put("cpm", cpm.toString())
        put("adNetworkPlatformId", adNetworkPlatformId)
        put("adPosition", adPosition.value)
    })
}
