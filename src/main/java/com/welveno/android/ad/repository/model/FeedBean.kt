package com.welveno.android.ad.repository.model

import androidx.annotation.Keep

/**
 * A feed ad's button colours ("#RRGGBB" strings).
 */
@Keep
data class FeedBean(val buttonColor: String? = null, val buttonBorderColor: String? = null)
