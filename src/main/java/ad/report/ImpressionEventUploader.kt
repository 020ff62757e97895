/*
 * Sends a type "2" event through the shared event endpoint, carrying the cached OAID and the
 * current cached CPM total as text.
 */
package ad.report

import com.welveno.android.ad.repository.localcache.AdLocalCache

/** 上报 eventType 为 2 的事件。 */
class ImpressionEventUploader(private val provider: ConfigServiceProvider) {
    /**
     * 上报 eventType 为 2 的事件。
     */
    suspend fun upload() = provider.service().uploadEvent(
        HashMap<String, String>().apply {
            put("oaid", AdLocalCache.oaid)
            put("eventType", "2")
            put("totalCpm", AdLocalCache.totalCpm.toString())
        },
    )
}
