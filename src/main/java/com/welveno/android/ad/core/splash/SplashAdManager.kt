/*
 * Tracks the current activity and the splash ad state, and opens the hot splash page whenever the
 * process returns to the foreground while no splash is loading or showing. The activity callbacks
 * keep a weak reference to the last started or resumed activity. They also reset the state to idle
 * when a SplashAdLauncher activity is created, while both splash pages set it to finished on
 * destroy. The process-level onStart reads the state and, when allowed, starts
 * HotSplashAdLauncherActivity from the remembered activity.
 */
package com.welveno.android.ad.core.splash

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ads.AdLog
import splashad.SplashAdLauncher
import splashad.SplashAdState
import splashad.SplashStateIdle
import splashad.SplashStateLoading
import splashad.SplashStateShowing
import java.lang.ref.WeakReference

@RestrictTo(RestrictTo.Scope.LIBRARY)
internal class SplashAdManager : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    // 用来获取当前的活动 Activity
    var currentActivity: WeakReference<Activity?> = WeakReference(null)
        private set

    /**
     * Lazy, so ProcessLifecycleOwner is looked up only when onStart first needs to launch.
     */
    private val coroutineScope: LifecycleCoroutineScope by lazy {
        ProcessLifecycleOwner.get().lifecycleScope
    }

    /**
     * Shared by both splash activities and this manager. Idle, finished and any other value that
     * is neither loading nor showing lets onStart launch a hot splash.
     */
    val adState = MutableStateFlow<SplashAdState>(SplashStateIdle)


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is SplashAdLauncher) {
            AdLog.d("CJAdSdk.AdLoad.Splash", "code splash launch, set splashAdState to Idle")
            adState.value = SplashStateIdle
        }
        AdLog.d("CJAdSdk.AdLoad.Splash", "onActivityCreated " + activity.javaClass.name)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The reference is cleared whenever any activity is destroyed, not only the one held. The
        // next started or resumed activity sets it again.
        currentActivity.clear()
        AdLog.d("CJAdSdk.AdLoad.Splash", "onActivityDestroyed " + activity.javaClass.name)
    }

    override fun onActivityPaused(activity: Activity) {
        AdLog.d("CJAdSdk.AdLoad.Splash", "onActivityPaused " + activity.javaClass.name)
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = WeakReference<Activity?>(activity)
        AdLog.d("CJAdSdk.AdLoad.Splash", "onActivityResumed " + activity.javaClass.name)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        AdLog.d("CJAdSdk.AdLoad.Splash", "onActivitySaveInstanceState " + activity.javaClass.name)
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = WeakReference<Activity?>(activity)
        AdLog.d("CJAdSdk.AdLoad.Splash", "onActivityStarted " + activity.javaClass.name)
    }

    override fun onActivityStopped(activity: Activity) {
        AdLog.d("CJAdSdk.AdLoad.Splash", "onActivityStopped " + activity.javaClass.name)
    }

    // 监听应用进入前台
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        AdLog.d("CJAdSdk.AdLoad.Splash", "app enter from background, onStart")
        when {
            // 加载中
            adState.value == SplashStateLoading -> {
                AdLog.d("CJAdSdk.AdLoad.Splash", "Splash is loading , skip load.")
            }

            // 广告展示中
            adState.value == SplashStateShowing -> {
                AdLog.d("CJAdSdk.AdLoad.Splash", "Splash is showing , skip load.")
            }

            else -> {
                // The activity is read when the coroutine runs. If the reference has been cleared
                // by then, the coroutine ends without launching anything.
                coroutineScope.launch {
                    val activity = currentActivity.get() ?: return@launch
                    activity.startActivity(Intent(activity, HotSplashAdLauncherActivity::class.java))
                }
            }
        }
    }
}
