/*
 * Shows a splash ad when the app comes back to the foreground. It builds its layout from the
 * shared ad config, blocks Back, and requests an ad into the container. Either finishing callback
 * closes the page. On destroy it marks the shared ad state finished and destroys the ad, which it
 * holds only weakly.
 */
package com.welveno.android.ad.core.splash

import adsdk.LoadedAd
import admanager.AdManagerHolder
import adsdk.requestSplashAd
import app.launcher.SplashAdView
import android.os.Bundle
import androidx.activity.addCallback
import androidx.fragment.app.FragmentActivity
import splashad.SplashStateFinished
import ui.EdgeToEdgeSupport
import java.lang.ref.WeakReference

internal class HotSplashAdLauncherActivity : FragmentActivity() {

    lateinit var splashAdView: SplashAdView
    internal var splashAd = WeakReference<LoadedAd?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        // 要放在 super.onCreate() 之前调用
        EdgeToEdgeSupport.enable(this)
        super.onCreate(savedInstanceState)
        splashAdView = AdManagerHolder.config().splashAdView
        setContentView(splashAdView.createView(this))
        onBackPressedDispatcher.addCallback {
            // 不可关闭开屏广告页。
        }

        splashAdView.prepare()
        requestSplashAd(
            this,
            splashAdView.binding.splashAdContainer,
            false,
            { ad ->
                splashAd = WeakReference(ad)
            },
            {
                finish()
            },
            {
                finish()
            }
        )

    }

    override fun onDestroy() {
        super.onDestroy()
        // Setting the state to finished lets SplashAdManager's foreground check start another hot
        // splash the next time the app returns to the foreground.
        AdManagerHolder.splashAdManager().adState.value = SplashStateFinished
        splashAd.get()?.destroy()
        splashAd.clear()
    }
}
