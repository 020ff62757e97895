/*
 * Posts a type "3" event to the shared event endpoint, with the cached OAID and the cached CPM
 * total converted to a string.
 */
package ad.report

import com.welveno.android.ad.repository.localcache.AdLocalCache

/** 上报 eventType 为 3 的事件。 */
class RequestEventUploader(private val provider: ConfigServiceProvider) {
    /**
     * 上报 eventType 为 3 的事件。
     */
    suspend fun upload() = provider.service().uploadEvent(
        HashMap<String, String>().apply {
            put("oaid", AdLocalCache.oaid)
            put("eventType", "3")
            put("totalCpm", AdLocalCache.totalCpm.toString())
        },
    )
}
