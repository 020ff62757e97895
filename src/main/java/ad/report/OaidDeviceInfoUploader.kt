/*
 * Sends the same device-detail map as the cache-based device uploader, but to its own endpoint.
 * The OAID here is the constructor argument, not the cached value. The environment checks and
 * charging state are still read when upload is called.
 */
package ad.report

import admanager.AdManagerHolder
import com.welveno.android.ad.repository.localcache.AdConfigCache
import com.welveno.android.sysinfo.CpuDataNativeProvider
import device.EnvironmentChecker
import device.BatteryState

/** 上报OAID设备信息。 */
class OaidDeviceInfoUploader(private val provider: ConfigServiceProvider, private val oaid: String) {
    /**
     * 上报OAID设备信息。
     */
    suspend fun upload() = provider.service().uploadOaidDeviceInfo(buildMap {
        // The caller's OAID is used as given, so the report can carry an OAID that differs from
        // the one held in AdLocalCache.
        put("oaid", oaid)
        put("businessId", AdConfigCache.businessId)
        put("cpuName", CpuDataNativeProvider.getCpuName())
        put("isRooted", if (EnvironmentChecker.isRooted()) "1" else "0")
        val battery = BatteryState.chargingState(AdManagerHolder.context())
        put("isCharging", if (battery.isCharging) "1" else "0")
        put("chargingType", battery.type.toString())
        put("adbEnabled", if (EnvironmentChecker.isAdbEnabled(AdManagerHolder.context())) "1" else "0")
        put("hasSimCard", if (EnvironmentChecker.hasSimCard(AdManagerHolder.context())) "1" else "0")
        put("hasVpn", if (EnvironmentChecker.hasVpn(AdManagerHolder.context())) "1" else "0")
        put("hasProxy", if (EnvironmentChecker.hasProxy(AdManagerHolder.context())) "1" else "0")
    })
}
