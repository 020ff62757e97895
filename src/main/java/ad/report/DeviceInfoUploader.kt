/*
 * Builds a map of device details and sends it through the service fetched from the provider on
 * every call. The OAID and business ID come from the local ad caches. The CPU name, environment
 * checks and charging state are read fresh each time upload runs. Every boolean result goes into
 * the map as "1" or "0".
 */
package ad.report

import admanager.AdManagerHolder
import com.welveno.android.ad.repository.localcache.AdConfigCache
import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.welveno.android.sysinfo.CpuDataNativeProvider
import device.EnvironmentChecker
import device.BatteryState

/** 上报设备信息详情。 */
class DeviceInfoUploader(private val provider: ConfigServiceProvider) {
    /**
     * 上报设备信息详情。
     */
    suspend fun upload() = provider.service().uploadDeviceInfo(buildMap {
        put("oaid", AdLocalCache.oaid)
        put("businessId", AdConfigCache.businessId)
        put("cpuName", CpuDataNativeProvider.getCpuName())
        put("isRooted", if (EnvironmentChecker.isRooted()) "1" else "0")
        // The charging state is read once, so isCharging and chargingType come from the same
        // snapshot.
        val battery = BatteryState.chargingState(AdManagerHolder.context())
        put("isCharging", if (battery.isCharging) "1" else "0")
        put("chargingType", battery.type.toString())
        put("adbEnabled", if (EnvironmentChecker.isAdbEnabled(AdManagerHolder.context())) "1" else "0")
        put("hasSimCard", if (EnvironmentChecker.hasSimCard(AdManagerHolder.context())) "1" else "0")
        put("hasVpn", if (EnvironmentChecker.hasVpn(AdManagerHolder.context())) "1" else "0")
        put("hasProxy", if (EnvironmentChecker.hasProxy(AdManagerHolder.context())) "1" else "0")
    })
}
