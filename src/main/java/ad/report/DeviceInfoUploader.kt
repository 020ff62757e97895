/*
 * Builds a map of device details and sends it through the service fetched from the provider on
 * every call. The OAID and business ID come from the local ad caches. The CPU name, environment
 * checks and charging state are read fresh each time upload runs. Every boolean result passes
 * through com.bumptech.glide.e.H before it goes into the map.
 */
package ad.report

import admanager.AdManagerHolder
import com.welveno.android.ad.repository.localcache.AdConfigCache
import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.welveno.android.sysinfo.CpuDataNativeProvider
import device.EnvironmentChecker
import device.ResultCallback

/** 上报设备信息详情。 */
class DeviceInfoUploader(private val provider: ConfigServiceProvider) {
    /**
     * 上报设备信息详情。
     */
    suspend fun upload() = provider.service().uploadDeviceInfo(buildMap {
        put("oaid", AdLocalCache.oaid)
        put("businessId", AdConfigCache.businessId)
        put("cpuName", CpuDataNativeProvider.getCpuName())
        put("isRooted", com.bumptech.glide.e.H(EnvironmentChecker.isRooted()))
        // The charging state is read once, so isCharging and chargingType come from the same
        // snapshot.
        val battery = ResultCallback.chargingState(AdManagerHolder.context())
        put("isCharging", com.bumptech.glide.e.H(battery.isCharging))
        put("chargingType", battery.type.toString())
        put("adbEnabled", com.bumptech.glide.e.H(EnvironmentChecker.isAdbEnabled(AdManagerHolder.context())))
        put("hasSimCard", com.bumptech.glide.e.H(EnvironmentChecker.hasSimCard(AdManagerHolder.context())))
        put("hasVpn", com.bumptech.glide.e.H(EnvironmentChecker.hasVpn(AdManagerHolder.context())))
        put("hasProxy", com.bumptech.glide.e.H(EnvironmentChecker.hasProxy(AdManagerHolder.context())))
    })
}
