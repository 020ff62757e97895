/*
 * Keeps the ad configuration flags and IDs in a dedicated MMKV store, with every property read and
 * written through a delegate bound to that store. The blacklist flag and business ID also pass a
 * change callback that pushes each new value into a StateFlow, so collectors of isBlackFlow and
 * businessIdFlow see updates. Setters are internal to the module.
 */
package com.welveno.android.ad.repository.localcache

import androidx.annotation.Keep
import cachedelegate.cachedBoolean
import cachedelegate.cachedString
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kvcache.MmkvStore
import kvcache.defaultBoolean
import kvcache.observeBoolean
import kvcache.observeString

@Keep
internal object AdConfigCache {

    val cache: MmkvStore by lazy { MmkvStore("ad_config_cache") }

    /**
     * 是否黑名单用户（true：是，false：不是）
     */
    var isBlack: Boolean by observeBoolean(false, { onBlackChanged(it) }) { cache }
        internal set

    /**
     * 是否为合规广告
     */
    var isCompliant: Boolean by cachedBoolean { cache }
        internal set

    /**
     * 合规广告SDK初始化
     */
    var compliantAdInit: Boolean by defaultBoolean(true) { cache }
        internal set

    /**
     * 广告业务id
     */
    var businessId: String by observeString("", { onBusinessIdChanged(it) }) { cache }
        internal set

    /**
     * 用户黑名单类型
     */
    var blackType: String by cachedString { cache }
        internal set

    /**
     * Seeded with the stored value when the object initialises; later changes arrive only through
     * onBusinessIdChanged, which the businessId delegate receives as its callback.
     */
    private val _businessIdFlow: MutableStateFlow<String> = MutableStateFlow(businessId)
    val businessIdFlow: Flow<String> = _businessIdFlow.asStateFlow()

    fun onBusinessIdChanged(value: String) {
        _businessIdFlow.value = value
    }

    private val _isBlackFlow: MutableStateFlow<Boolean> = MutableStateFlow(isBlack)
    val isBlackFlow: Flow<Boolean> = _isBlackFlow.asStateFlow()

    fun onBlackChanged(value: Boolean) {
        _isBlackFlow.value = value
    }

}
