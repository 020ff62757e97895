/*
 * Holds the server's ad configuration, and save copies it into AdConfigCache, storing a null
 * businessId or blackType as an empty string.
 */
package com.welveno.android.ad.repository.model

import androidx.annotation.Keep
import com.welveno.android.ad.repository.localcache.AdConfigCache

/**
 * The ad configuration from the ad server; save stores it in AdConfigCache.
 */
@Keep
data class AdConfigBean(
    val businessId: String? = null,
    val blackType: String? = null,
    val isBlack: String? = null,
    val isCompliant: Boolean = false,
    val compliantAdInit: Boolean = true,
) {
    fun save() {
        AdConfigCache.businessId = businessId ?: ""
        AdConfigCache.blackType = blackType ?: ""
        // Only the exact string "1" stores true; null, "0" or any other value stores false.
        AdConfigCache.isBlack = isBlack == "1"
        AdConfigCache.isCompliant = isCompliant
        AdConfigCache.compliantAdInit = compliantAdInit
    }
}
