// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), served only by its maker's repository: SDK init and the ad manager.
package com.bytedance.sdk.openadsdk

import android.content.Context

object TTAdSdk {
    private var context: Context? = null

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }

    @JvmStatic
    fun isInitSuccess(): Boolean = context != null

    @JvmStatic
    fun getAdManager(): TTAdManager = TTAdManager()
}
