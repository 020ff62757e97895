/*
 * Sends the device's oaid, business id and black-list values from local caches to the ad API's
 * device report, using the service that the given provider creates lazily.
 */
package ad.report

import com.welveno.android.ad.repository.localcache.AdConfigCache
import com.welveno.android.ad.repository.localcache.AdLocalCache

internal class BlackStatusReporter(private val provider: ConfigServiceProvider) {

    // Returns the service's response so the caller can handle it
    suspend operator fun invoke(): Any? =
        ConfigServiceProvider.getService(provider).reportDeviceInfo(
            hashMapOf<String, Any>(
                "oaid" to AdLocalCache.oaid,
                "businessId" to AdConfigCache.businessId,
                "blackType" to AdConfigCache.blackType,
                "isBlack" to if (AdConfigCache.isBlack) "1" else "0",
            )
        )
}
