/*
 * Decides, for each of four ad kinds, whether a local load may go ahead by walking a stored
 * pattern string one character per call. Each pattern is kept in a key-value backend that is
 * resolved lazily through LocalCacheProvider slot 8. The position in each pattern is an in-memory
 * counter that starts at zero when this object first loads and is never saved. A check reads the
 * pattern, takes and advances that kind's counter, and allows the load only when the character at
 * counter modulo length is '1'.
 */
package com.welveno.android.ad.repository.localcache

import ads.AdLog
import androidx.annotation.Keep
import androidx.annotation.RestrictTo
import cachedelegate.cachedString
import kvcache.CacheBackend
import java.util.concurrent.atomic.AtomicInteger

/**
 * 广告轮播
 */
@Keep
object AdLoopPlayCache {

    /**
     * Resolved on first access to cache rather than when the object loads.
     */
    internal val cache: CacheBackend by lazy(LocalCacheProvider.loopPlayMmkvCache::resolveCache)

    /**
     * One counter per ad kind; getAndIncrement returns the value from before the increment, so the
     * first check of a kind uses index 0.
     */
    private val feedLoadCount = AtomicInteger(0)
    private val rewardLoadCount = AtomicInteger(0)
    private val splashLoadCount = AtomicInteger(0)
    private val insertLoadCount = AtomicInteger(0)

    /**
     * Feed 轮播顺序
     */
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var feedLoopPlay: String by cachedString { cache }

    /**
     *  Splash 轮播顺序
     */
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var splashLoopPlay: String by cachedString { cache }

    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var insertLoopPlay: String by cachedString { cache }

    /**
     * Video 轮播顺序
     */
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var videoLoopPlay: String by cachedString { cache }

    /**
     * 判断 Feed 广告能否加载
     */
    fun canLoadLocalFeed(): Boolean {
        // An empty pattern allows every load and leaves the counter untouched.
        if (feedLoopPlay.isEmpty()) return true
        var currentCount = getAndIncrementFeedLoadCount()
        // After Int.MAX_VALUE calls the counter wraps to a negative value, and clamping it to 0
        // keeps the modulo index non-negative.
        if (currentCount < 0) {
            currentCount = 0
        }
        // Example: with pattern "101", calls 0, 1, 2 and 3 give indexes 0, 1, 2 and 0, so the
        // results are true, false, true, true.
        val index = currentCount % feedLoopPlay.length
        AdLog.log(
            tag = "CJAdSdk.AdLoad.Feed",
            msg = "check canLoadLocalFeed, feedLoopPlay $feedLoopPlay , index $index , value ${feedLoopPlay[index]}"
        )
        // Any character other than '1' denies the load.
        return feedLoopPlay[index] == '1'
    }

    fun canLoadLocalInsert(): Boolean {
        if (insertLoopPlay.isEmpty()) return true
        var currentCount = getAndIncrementInsertLoadCount()
        if (currentCount < 0) {
            currentCount = 0
        }
        val index = currentCount % insertLoopPlay.length
        AdLog.log(
            tag = "CJAdSdk.AdLoad.Reward",
            msg = "check canLoadLocalInsert, insertLoopPlay $insertLoopPlay , index $index , value ${insertLoopPlay[index]}"
        )
        return insertLoopPlay[index] == '1'
    }

    /**
     * 判断 Reward 广告能否加载
     */
    fun canLoadLocalReward(): Boolean {
        // The video pattern is paired with the reward counter, so each reward check advances
        // through this pattern.
        if (videoLoopPlay.isEmpty()) return true
        var currentCount = getAndIncrementRewardLoadCount()
        if (currentCount < 0) {
            currentCount = 0
        }
        val index = currentCount % videoLoopPlay.length
        AdLog.log(
            tag = "CJAdSdk.AdLoad.Reward",
            msg = "check canLoadLocalReward, videoLoopPlay $videoLoopPlay , index $index , value ${videoLoopPlay[index]}"
        )
        return videoLoopPlay[index] == '1'
    }

    /**
     * 判断 Splash 广告能否加载
     */
    fun canLoadLocalSplash(): Boolean {
        if (splashLoopPlay.isEmpty()) return true
        var currentCount = getAndIncrementSplashLoadCount()
        if (currentCount < 0) {
            currentCount = 0
        }
        val index = currentCount % splashLoopPlay.length
        AdLog.log(
            tag = "CJAdSdk.AdLoad.Reward",
            msg = "check canLoadLocalSplash, splashLoopPlay $splashLoopPlay , index $index , value ${splashLoopPlay[index]}"
        )
        return splashLoopPlay[index] == '1'
    }

    private fun getAndIncrementFeedLoadCount(): Int {
        return feedLoadCount.getAndIncrement()
    }

    private fun getAndIncrementRewardLoadCount(): Int {
        return rewardLoadCount.getAndIncrement()
    }

    private fun getAndIncrementSplashLoadCount(): Int {
        return splashLoadCount.getAndIncrement()
    }

    private fun getAndIncrementInsertLoadCount(): Int {
        return insertLoadCount.getAndIncrement()
    }
}
