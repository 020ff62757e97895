/*
 * Holds a response's code, message and nullable data, and treats codes 0 and 200 both as success.
 */
package com.welveno.android.ad.network

import androidx.annotation.Keep

@Keep
data class ApiResponse<T>(val code: Int, val msg: String, val data: T?) {
    val isSuccessful: Boolean
        get() = code == 0 || code == 200
}
