/*
 * Persists the ad SDK's per-device state in its own MMKV store through property delegates:
 * registration and boot times, report-done flags, ad counters, privacy consent and the Android ID.
 * init() fills in the registration and boot times. The privacy flag mirrors changes into
 * privacyAgreeFlow through its delegate callback. safelyGetAndroidId reads the system ID on demand
 * and caches it.
 */
package com.welveno.android.ad.repository.localcache

import admanager.AdManagerHolder
import android.os.SystemClock
import android.provider.Settings
import androidx.annotation.Keep
import androidx.annotation.RestrictTo
import cachedelegate.cachedBoolean
import cachedelegate.cachedInt
import cachedelegate.cachedLong
import cachedelegate.cachedString
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kvcache.MmkvStore
import kvcache.observeBoolean
import kotlin.math.abs

@Keep
/**
 * @suppress
 * 内部缓存
 */
object AdLocalCache {

    val cache: MmkvStore by lazy { MmkvStore("ad_local_cache") }

    // region LOCAL_CACHE_BEAN 开始

    /**
     * 注册时间
     */
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var registerTime: Long by cachedLong { cache }

    /**
     * oaid
     */
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var oaid: String by cachedString { cache }

    /**
     * 广告总价值
     */
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var totalCpm: Int by cachedInt { cache }
    // endregion LOCAL_CACHE_BEAN 结束

    /**
     * 活跃是否上报成功
     */
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var activeReported: Boolean by cachedBoolean { cache }

    /**
     * 再次活跃是否上报成功
     */
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var reActiveReported: Boolean by cachedBoolean { cache }

    /**
     * 再次活跃上报时间
     */
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var reActiveReportTime: Long by cachedLong { cache }

    /**
     * 上报广告价值
     */
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var accessCpmReported: Boolean by cachedBoolean { cache }

    // region LOCAL_CACHE_BEAN
    /**
     * 隐私政策同意标识
     */
    var isPrivacyAgree: Boolean by observeBoolean(false, { updatePrivacyValue(it) }) { cache }

    /**
     * Starts from the stored consent value; updatePrivacyValue, passed to the isPrivacyAgree
     * delegate as its change callback, keeps it current.
     */
    private val _privacyAgreeFlow: MutableStateFlow<Boolean> = MutableStateFlow(isPrivacyAgree)
    val privacyAgreeFlow: StateFlow<Boolean> = _privacyAgreeFlow.asStateFlow()

    fun updatePrivacyValue(value: Boolean) {
        _privacyAgreeFlow.value = value
    }

    var androidId: String by cachedString { cache }
        internal set

    /**
     * 上报系统信息标识
     */
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var sysInfoReported: Boolean by cachedBoolean { cache }

    /**
     * 当前广告总数
     */
    var currentTotalAdCount: Int by cachedInt { cache }
    var currentAdValueCount: Int by cachedInt { cache }

    /**
     * 开屏广告上次展示时间
     */
    var splashAdShowTime: Long by cachedLong { cache }

    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var deviceStartTime: Long by cachedLong { cache }

    /**
     * 会员对话框是否已弹出
     */
    var vipDialogShowed: Boolean by cachedBoolean { cache }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    private fun ensureDeviceStartTime() {
        // Boot time in wall-clock ms is now minus time since boot: at now 1,000,000 ms and
        // 400,000,000,000 ns elapsed it is 600,000; a stored 603,000 is kept, a stored 610,000 is
        // replaced.
        val deviceStartTime = System.currentTimeMillis() - SystemClock.elapsedRealtimeNanos() / 1000000
        if (abs(deviceStartTime - this.deviceStartTime) > 5000L) { // 计算设备开机时间，与存储值相差超过5秒时保存为最新的设备开机时间
            this.deviceStartTime = deviceStartTime
        }
    }

    /**
     * 确保register time 有值
     */
    private fun ensureRegisterTime() {
        // Zero or negative means never set, so only the first init stamps it and later calls keep
        // the original time.
        if (registerTime <= 0) {
            registerTime = System.currentTimeMillis()
        }
    }

    fun canShowSplashAd(): Boolean {
        val timeSinceShow = System.currentTimeMillis() - splashAdShowTime
        val config = AdManagerHolder.getConfig().options
        // Returns false only when the stored show time lies in the future, for example after the
        // device clock was set back; with 0 stored, as before any splash was shown, it passes.
        return timeSinceShow >= 0
    }

    fun init() {
        // ensure register time
        ensureRegisterTime()

        // ensure device start time
        ensureDeviceStartTime()
    }

    fun safelyGetAndroidId(): String {
        // A null from Settings is stored as empty, so the next call queries the system again
        // instead of returning a cached blank.
        if (androidId.isEmpty()) {
            androidId = Settings.Secure.getString(AdManagerHolder.getContext().contentResolver, "android_id") ?: ""
        }
        return androidId
    }

}
