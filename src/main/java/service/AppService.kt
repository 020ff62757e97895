/*
 * Stand-in for the ad layer's app service, which runs its work after an interstitial closes; the
 * ad SDK's own service is not rebuilt, so the task only logs.
 */
package service

import ads.AdLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object AppService {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}

class AppServiceTask(private val service: AppService) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AdLog.log("CJAdSdk.AppService", "interstitial closed, app service task run")
    }
}
