/*
 * Brings the ad state from the ad server into the local caches (config, loop-play patterns, report
 * behaviour, black list) and reports the device, through the response handlers of this package.
 * Runs once the privacy policy is agreed.
 */
package ad.report

import com.welveno.android.ad.network.ApiResponse

internal object AdStateSync {

    suspend fun run(provider: ConfigServiceProvider = ConfigServiceProvider()) {
        val api = provider.service()
        handle(api.getAdConfig(), AdConfigSaver(null))
        handle(api.getAdLoopPlay(), LoopPlaySaver(null))
        handle(api.getReportBehavior(), ReportBehaviorSaver(null))
        val black = BlackStatusReporter(provider)() as ApiResponse<*>
        if (black.isSuccessful && black.data != null) BlackStatusSaver(black)()
        // The device report is acknowledged without data.
        handle(DeviceInfoSyncUploader(provider).upload() as ApiResponse<*>, SysInfoReportedSetter(null), needsData = false)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun handle(response: ApiResponse<*>, handler: Any, needsData: Boolean = true) {
        if (response.isSuccessful && (response.data != null || !needsData)) {
            (handler as suspend (ApiResponse<*>) -> Any?)(response)
        }
    }
}
