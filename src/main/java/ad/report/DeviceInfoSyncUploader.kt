/*
 * Sends device details, but adds the system fields only while the local cache says system info has
 * not been reported. Otherwise only the OAID and business ID go out. The map is typed String to
 * Any?, and the method returns whatever the service call yields.
 */
package ad.report

import admanager.AdManagerHolder
import com.welveno.android.ad.repository.localcache.AdConfigCache
import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.welveno.android.sysinfo.CpuDataNativeProvider
import device.EnvironmentChecker
import device.BatteryState

/** 上报设备信息（系统信息尚未上报时才附带系统字段）。 */
class DeviceInfoSyncUploader(private val provider: ConfigServiceProvider) {
    /**
     * 仅上传尚未上报过的系统设备信息字段。
     */
    suspend fun upload(): Any? {
        val payload = buildMap<String, Any?> {
            put("oaid", AdLocalCache.oaid)
            put("businessId", AdConfigCache.businessId)
            // When sysInfoReported is true the payload has just two keys. This method only reads
            // the flag and never sets it, so the full set is sent on every call until the flag
            // changes.
            if (!AdLocalCache.sysInfoReported) {
                put("cpuName", CpuDataNativeProvider.getCpuName())
                put("isRooted", if (EnvironmentChecker.isRooted()) "1" else "0")
                val battery = BatteryState.chargingState(AdManagerHolder.context())
                put("isCharging", if (battery.isCharging) "1" else "0")
                put("chargingType", battery.type.toString())
                put("adbEnabled", if (EnvironmentChecker.isAdbEnabled(AdManagerHolder.context())) "1" else "0")
                put("hasSimCard", if (EnvironmentChecker.hasSimCard(AdManagerHolder.context())) "1" else "0")
                put("hasVpn", if (EnvironmentChecker.hasVpn(AdManagerHolder.context())) "1" else "0")
                put("hasProxy", if (EnvironmentChecker.hasProxy(AdManagerHolder.context())) "1" else "0")
            }
        }
        return provider.service().uploadDeviceInfoSync(payload)
    }
}
