// Stand-in for the Pangle ad SDK's ad manager (com.bytedance.sdk.openadsdk): creates the ad loader.
package com.bytedance.sdk.openadsdk

import android.content.Context

class TTAdManager {
    fun createAdNative(context: Context): TTAdNative = TTAdNative(context)
}
