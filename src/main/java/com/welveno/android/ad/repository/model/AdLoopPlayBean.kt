/*
 * Holds four loop-play pattern strings, and save writes each one into the AdLoopPlayCache field of
 * the same name.
 */
package com.welveno.android.ad.repository.model

import androidx.annotation.Keep
import com.welveno.android.ad.repository.localcache.AdLoopPlayCache

/**
 * The ad server's loop-play patterns (strings of '0'/'1'); save stores them in AdLoopPlayCache.
 */
@Keep
data class AdLoopPlayBean(
    val feedLoopPlay: String? = null,
    val insertLoopPlay: String? = null,
    val splashLoopPlay: String? = null,
    val videoLoopPlay: String? = null,
) {
    fun save() {
        // A null pattern is written as an empty string, so save never writes null into the cache.
        AdLoopPlayCache.feedLoopPlay = feedLoopPlay ?: ""
        AdLoopPlayCache.insertLoopPlay = insertLoopPlay ?: ""
        AdLoopPlayCache.splashLoopPlay = splashLoopPlay ?: ""
        AdLoopPlayCache.videoLoopPlay = videoLoopPlay ?: ""
    }
}
