// Stand-in for the Pangle ad SDK's ad loader (com.bytedance.sdk.openadsdk): answers splash, interstitial and native requests with plain placeholder ads (a load failure before init or without a code id); a reward video never loads.
package com.bytedance.sdk.openadsdk

import android.content.Context
import android.os.Handler
import android.os.Looper

class TTAdNative(private val context: Context) {

    /**
     * timeout is ignored, unlike the SDK, which fails the load when the splash does not arrive in
     * time; here the answer is always posted right away.
     */
    fun loadSplashAd(adSlot: AdSlot, listener: CSJSplashAdListener, timeout: Int) {
        Handler(Looper.getMainLooper()).post {
            when (val error = check(adSlot)) {
                null -> {
                    val ad = CSJSplashAd(context)
                    listener.onSplashLoadSuccess(ad)
                    listener.onSplashRenderSuccess(ad)
                }
                else -> listener.onSplashLoadFail(error)
            }
        }
    }

    fun loadFullScreenVideoAd(adSlot: AdSlot, listener: FullScreenVideoAdListener) {
        Handler(Looper.getMainLooper()).post {
            when (val error = check(adSlot)) {
                null -> listener.onFullScreenVideoAdLoad(TTFullScreenVideoAd())
                else -> listener.onError(error.code, error.msg)
            }
        }
    }

    fun loadNativeExpressAd(adSlot: AdSlot, listener: NativeExpressAdListener) {
        Handler(Looper.getMainLooper()).post {
            when (val error = check(adSlot)) {
                null -> listener.onNativeExpressAdLoad(listOf(TTNativeExpressAd(context)))
                else -> listener.onError(error.code, error.msg)
            }
        }
    }

    fun loadRewardVideoAd(adSlot: AdSlot, listener: RewardVideoAdListener) {
        Handler(Looper.getMainLooper()).post {
            listener.onError(3, "no reward video fill")
        }
    }

    private fun check(adSlot: AdSlot): CSJAdError? = when {
        !TTAdSdk.isInitSuccess() -> CSJAdError(1, "sdk not initialized")
        adSlot.codeId.isEmpty() -> CSJAdError(2, "empty code id")
        else -> null
    }

    interface FullScreenVideoAdListener {
        fun onError(code: Int, message: String)
        fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd)
    }

    interface NativeExpressAdListener {
        fun onError(code: Int, message: String)
        fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>)
    }

    interface RewardVideoAdListener {
        fun onError(code: Int, message: String)
    }

    interface CSJSplashAdListener {
        fun onSplashLoadSuccess(csjSplashAd: CSJSplashAd)
        fun onSplashLoadFail(error: CSJAdError)
        fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd)
        fun onSplashRenderFail(csjSplashAd: CSJSplashAd, error: CSJAdError)
    }
}
