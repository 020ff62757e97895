/*
 * Carries ten integer settings for the activation plan and the CPM thresholds of each ad format,
 * each 0 unless the constructor gets a value. save copies every one into the ReportBehaviorCache
 * field of the same name.
 */
package com.welveno.android.ad.repository.model

import androidx.annotation.Keep
import com.welveno.android.ad.repository.localcache.ReportBehaviorCache

/**
 * The ad server's activation plan and CPM thresholds; save stores them in ReportBehaviorCache.
 */
@Keep
data class ReportBehaviorBean(
    val cpmComplete: Int = 0,
    val activatePlan: Int = 0,
    val delayActivateCpm: Int = 0,
    val lowSplashCpmFilter: Int = 0,
    val topAdCount: Int = 0,
    val adValueCount: Int = 0,
    val splashCpmValue: Int = 0,
    val videoCpmValue: Int = 0,
    val insertCpmValue: Int = 0,
    val feedCpmValue: Int = 0,
) {
    /**
     * Values are stored exactly as held, with no range check, so zero or a negative number reaches
     * the cache unchanged.
     */
    fun save() {
        ReportBehaviorCache.cpmComplete = cpmComplete
        ReportBehaviorCache.activatePlan = activatePlan
        ReportBehaviorCache.delayActivateCpm = delayActivateCpm
        ReportBehaviorCache.lowSplashCpmFilter = lowSplashCpmFilter
        ReportBehaviorCache.topAdCount = topAdCount
        ReportBehaviorCache.adValueCount = adValueCount
        ReportBehaviorCache.splashCpmValue = splashCpmValue
        ReportBehaviorCache.videoCpmValue = videoCpmValue
        ReportBehaviorCache.insertCpmValue = insertCpmValue
        ReportBehaviorCache.feedCpmValue = feedCpmValue
    }
}
