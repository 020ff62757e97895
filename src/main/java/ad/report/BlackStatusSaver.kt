/*
 * Copies the black-list flag from an API response into AdConfigCache, setting it true only when
 * the BlackBean's isBlack equals "1".
 */
package ad.report

import com.welveno.android.ad.network.ApiResponse
import com.welveno.android.ad.repository.localcache.AdConfigCache
import com.welveno.android.ad.repository.model.BlackBean

internal class BlackStatusSaver(private val response: ApiResponse<*>) {

    operator fun invoke() {
        AdConfigCache.isBlack = (response.data as BlackBean).isBlack == "1"
    }
}
