/*
 * Requests a splash ad into container for a splash screen. The state turns Loading at once (so
 * the return to foreground that the cold start itself causes starts no hot splash), Showing while
 * the ad is on screen. Without privacy agreement, on the black list, before the show time or when
 * the loop-play pattern skips this turn, onResult gets a failure without a request; a failed load too. A shown ad calls onClosed when it
 * closes.
 */
package adsdk

import admanager.AdManagerHolder
import ads.AdLoadFailure
import ads.AdLoadSuccess
import ads.AdLog
import ads.splash.AdWrapper
import ads.splash.SplashAdLoader
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.welveno.android.ad.repository.localcache.AdLoopPlayCache
import kotlinx.coroutines.launch
import splashad.SplashStateLoading
import splashad.SplashStateShowing

fun requestSplashAd(
    activity: FragmentActivity,
    container: FrameLayout,
    firstLoad: Boolean,
    onLoaded: (LoadedAd) -> Unit,
    onResult: (SplashAdResult) -> Unit,
    onClosed: (SplashAdResult) -> Unit
) {
    val manager = AdManagerHolder.splashAdManager()
    manager.adState.value = SplashStateLoading
    when {
        !AdLocalCache.isPrivacyAgree -> {
            AdLog.d("CJAdSdk.AdLoad.Splash", "privacy not agreed, skip splash ad")
            onResult(SplashAdResult(false, -1, "privacy not agreed"))
            return
        }
        AdManagerHolder.isBlackListed() -> {
            AdLog.d("CJAdSdk.AdLoad.Splash", "black listed, skip splash ad")
            onResult(SplashAdResult(false, -2, "black listed"))
            return
        }
        !AdLocalCache.canShowSplashAd() || !AdLoopPlayCache.canLoadLocalSplash() -> {
            AdLog.d("CJAdSdk.AdLoad.Splash", "splash ad not in turn, skip")
            onResult(SplashAdResult(false, -3, "not in turn"))
            return
        }
    }
    activity.lifecycleScope.launch {
        when (val result = SplashAdLoader(container, firstLoad).loadAd(activity)) {
            is AdLoadSuccess -> {
                val ad = result.value
                onLoaded(ad)
                manager.adState.value = AdWrapper(ad)
                ad.show(
                    container,
                    onShow = { manager.adState.value = SplashStateShowing },
                    onClose = { onClosed(SplashAdResult(true)) }
                )
            }
            is AdLoadFailure -> onResult(SplashAdResult(false, result.code, result.msg))
        }
    }
}
