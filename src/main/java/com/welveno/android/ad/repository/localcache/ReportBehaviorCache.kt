/*
 * Keeps integer thresholds and CPM values in the store that LocalCacheProvider slot 15 resolves.
 * It combines these with AdLocalCache's reported flag, CPM total and ad counts to decide whether
 * an activation report may be sent. dump renders every stored value as a single line for logging.
 */
package com.welveno.android.ad.repository.localcache

import androidx.annotation.Keep
import androidx.annotation.RestrictTo
import cachedelegate.cachedInt
import kvcache.CacheBackend

@Keep
object ReportBehaviorCache {

    internal val cache: CacheBackend by lazy(LocalCacheProvider.reportMmkvCache::resolveCache)

    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var cpmComplete: Int by cachedInt { cache }

    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var activatePlan: Int by cachedInt { cache }

    /**
     * 延迟激活方式，激活的CPM
     */
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var delayActivateCpm: Int by cachedInt { cache }

    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var lowSplashCpmFilter: Int by cachedInt { cache }

    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var topAdCount: Int by cachedInt { cache }
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var adValueCount: Int by cachedInt { cache }

    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var splashCpmValue: Int by cachedInt { cache }

    /**
     * 激励视频 cpm 值
     */
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var videoCpmValue: Int by cachedInt { cache }

    /**
     * 插屏 cpm 值
     */
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var insertCpmValue: Int by cachedInt { cache }

    /**
     * 信息流 cpm 值
     */
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var feedCpmValue: Int by cachedInt { cache }

    /**
     * 激活方式 2 需达到延迟激活的 CPM；方式 4 需满足广告次数与有效广告次数的限制
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun canReportActive(): Boolean {
        // A report already sent blocks all further ones, whatever the plan.
        if (AdLocalCache.activeReported) return false
        if (activatePlan == 2 && AdLocalCache.totalCpm < delayActivateCpm) return false
        // Plan 4 passes only when the ad count is between 1 and topAdCount and the valued count
        // reaches adValueCount. For example, topAdCount 5 and adValueCount 2 allow a count of 3
        // with 2 valued, but reject a count of 6. Plans other than 2 and 4 pass whenever no report
        // has yet been sent.
        if (activatePlan == 4) {
            if (AdLocalCache.currentTotalAdCount == 0) return false
            if (AdLocalCache.currentTotalAdCount > topAdCount) return false
            if (AdLocalCache.currentAdValueCount < adValueCount) return false
        }
        return true
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun dump(): String {
        // Produces "key:value" pairs joined by commas with no spaces, in declaration order.
        with(StringBuilder()) {
            append("cpmComplete:").append(cpmComplete)
            append(",").append("activatePlan:").append(activatePlan)
            append(",").append("delayActivateCpm:").append(delayActivateCpm)
            append(",").append("lowSplashCpmFilter:").append(lowSplashCpmFilter)
            append(",").append("topAdCount:").append(topAdCount)
            append(",").append("adValueCount:").append(adValueCount)
            append(",").append("splashCpmValue:").append(splashCpmValue)
            append(",").append("videoCpmValue:").append(videoCpmValue)
            append(",").append("insertCpmValue:").append(insertCpmValue)
            append(",").append("feedCpmValue:").append(feedCpmValue)
            return toString()
        }
    }
}
