/*
 * Reports an event of type "4" with the cached OAID and the running CPM total, through the shared
 * event upload endpoint.
 */
package ad.report

import com.welveno.android.ad.repository.localcache.AdLocalCache

/** 上报 eventType 为 4 的事件。 */
class ClickEventUploader(private val provider: ConfigServiceProvider) {
    /**
     * 上报 eventType 为 4 的事件。
     */
    suspend fun upload() = provider.service().uploadEvent(
        HashMap<String, String>().apply {
            put("oaid", AdLocalCache.oaid)
            put("eventType", "4")
            put("totalCpm", AdLocalCache.totalCpm.toString())
        },
    )
}
