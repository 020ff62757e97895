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
import device.ResultCallback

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
                put("isRooted", com.bumptech.glide.e.H(EnvironmentChecker.isRooted()))
                val battery = ResultCallback.chargingState(AdManagerHolder.context())
                put("isCharging", com.bumptech.glide.e.H(battery.isCharging))
                put("chargingType", battery.type.toString())
                put("adbEnabled", com.bumptech.glide.e.H(EnvironmentChecker.isAdbEnabled(AdManagerHolder.context())))
                put("hasSimCard", com.bumptech.glide.e.H(EnvironmentChecker.hasSimCard(AdManagerHolder.context())))
                put("hasVpn", com.bumptech.glide.e.H(EnvironmentChecker.hasVpn(AdManagerHolder.context())))
                put("hasProxy", com.bumptech.glide.e.H(EnvironmentChecker.hasProxy(AdManagerHolder.context())))
            }
        }
        return provider.service().uploadDeviceInfoSync(payload)
    }
}
