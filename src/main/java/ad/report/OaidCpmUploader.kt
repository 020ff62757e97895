/*
 * Sends the OAID given to the constructor, along with the cached running CPM total as a string, to
 * the OAID/CPM upload endpoint.
 */
package ad.report

import com.welveno.android.ad.repository.localcache.AdLocalCache

/** 上报OAID与CPM值。 */
class OaidCpmUploader(private val provider: ConfigServiceProvider, private val oaid: String) {
    /**
     * 上报OAID与CPM值。
     */
    suspend fun upload() = provider.service().uploadOaidCpm(HashMap<String, String>().apply {
        put("oaid", oaid)
        put("totalCpm", AdLocalCache.totalCpm.toString())
    })
}
