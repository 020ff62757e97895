// Stand-in for the Pangle ad SDK's ad loader (com.bytedance.sdk.openadsdk): answers a splash request with a plain placeholder ad, or a load failure before init or without a code id.
package com.bytedance.sdk.openadsdk

import android.content.Context
import android.os.Handler
import android.os.Looper

class TTAdNative(private val context: Context) {

    fun loadSplashAd(adSlot: AdSlot, listener: CSJSplashAdListener, timeout: Int) {
        Handler(Looper.getMainLooper()).post {
            when {
                !TTAdSdk.isInitSuccess() -> listener.onSplashLoadFail(CSJAdError(1, "sdk not initialized"))
                adSlot.codeId.isEmpty() -> listener.onSplashLoadFail(CSJAdError(2, "empty code id"))
                else -> {
                    val ad = CSJSplashAd(context)
                    listener.onSplashLoadSuccess(ad)
                    listener.onSplashRenderSuccess(ad)
                }
            }
        }
    }

    interface CSJSplashAdListener {
        fun onSplashLoadSuccess(csjSplashAd: CSJSplashAd)
        fun onSplashLoadFail(error: CSJAdError)
        fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd)
        fun onSplashRenderFail(csjSplashAd: CSJSplashAd, error: CSJAdError)
    }
}
