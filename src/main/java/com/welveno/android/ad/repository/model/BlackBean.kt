package com.welveno.android.ad.repository.model

import androidx.annotation.Keep

/**
 * The ad server's black-list answer: isBlack is "1" for a black-listed device.
 */
@Keep
data class BlackBean(val isBlack: String = "0")
