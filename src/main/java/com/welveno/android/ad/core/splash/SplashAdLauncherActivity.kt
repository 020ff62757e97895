/*
 * Base activity for the cold-start splash. It builds the ad layout, blocks Back, and on its first
 * creation requests an ad whose results go to the subclass through showSplashAd. The load count
 * lives in a ViewModel, which outlives configuration changes, so a recreated page skips the ad.
 * Instead it forwards to the subclass's target intent, optionally followed by a shortcut intent
 * described in the launching intent's extras. Destroying the page marks the shared ad state
 * finished and destroys the weakly held ad.
 */
package com.welveno.android.ad.core.splash

import adsdk.LoadedAd
import admanager.AdManagerHolder
import adsdk.SplashAdResult
import adsdk.requestSplashAd
import app.launcher.SplashAdView
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ads.AdLog
import splashad.SplashAdLauncher
import splashad.SplashStateFinished
import ui.EdgeToEdgeSupport
import java.lang.ref.WeakReference

/**
 * 冷启动广告弹出页
 */
abstract class SplashAdLauncherActivity : FragmentActivity(), SplashAdLauncher {

    private val viewModel: SplashAdViewModel by viewModels()
    internal var splashAd = WeakReference<LoadedAd?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        // 要放在 super.onCreate() 之前调用
        EdgeToEdgeSupport.enable(this)
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback {
            // 不可关闭开屏广告页。
        }
        splashAdView = AdManagerHolder.config().splashAdView
        setContentView(splashAdView.createView(this))

        splashAdView.prepare()
        // This is the only caller of loadSplashAd, so it runs once per creation of the page.
        lifecycleScope.launch {
            loadSplashAd()
        }
    }

    lateinit var splashAdView: SplashAdView

    private fun loadSplashAd() {
        val loadCount = viewModel.loadCount
        onBeforeLoad()
        AdLog.d(
            "CJAdSdk.AdLoad.Splash",
            "loadSplashAd for count $loadCount，" +
                " total 1"
        )
        // The count is read and then increased, so the first pass sees 0 and requests the ad, and
        // any later pass sees 1 or more and navigates. Example: the first onCreate reads 0 and
        // stores 1, and a rotated copy of the page then reads 1.
        val current = viewModel.loadCount
        viewModel.loadCount = current + 1
        when {
            current >= 1 -> {
                val manager = AdManagerHolder.splashAdManager()
                // The state is marked finished before navigating, so SplashAdManager's foreground
                // check is no longer held off by a loading or showing state.
                manager.adState.value = SplashStateFinished
                // 1️⃣新建目标页面
                val target = createTargetIntent()
                // 2️⃣检测是否存在快捷方式参数
                val action = intent.getStringExtra("com.welveno.android.shortcut.SHORTCUT_EXTRA_ACTION")
                val packageName = intent.getStringExtra("com.welveno.android.shortcut.SHORTCUT_EXTRA_PACKAGE_NAME")
                val className = intent.getStringExtra("com.welveno.android.shortcut.SHORTCUT_EXTRA_CLASS_NAME")
                // 3️⃣构造跳转快捷方式意图
                val shortcut = if (action == null) null else Intent().also {
                    it.action = action
                    if (packageName != null && className != null) {
                        it.setComponent(ComponentName(packageName, className))
                    }
                }?.takeIf { shortcutAllowed(it) }
                // 4️⃣分发
                if (shortcut == null) {
                    // 不存在快捷方式参数，正常跳转目标页面
                    startActivity(target)
                } else {
                    // 5️⃣同时启动目标页面与快捷方式页面
                    startActivities(arrayOf(target, shortcut))
                }
                finish()
                // 跳转动画：渐显渐隐
                if (Build.VERSION.SDK_INT >= 34) {
                    overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, android.R.anim.fade_in, android.R.anim.fade_out)
                } else {
                    @Suppress("DEPRECATION")
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }
            }
            // 还有剩余次数
            else -> requestSplashAd(this, splashAdView.binding.splashAdContainer, true,
                { ad ->
                    splashAd = WeakReference(ad)
                },
                { result ->
                    showSplashAd(result, false)
                },
                { result ->
                    showSplashAd(result, true)
                })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AdManagerHolder.splashAdManager().adState.value = SplashStateFinished
        splashAd.get()?.destroy()
        splashAd.clear()
    }

    /** A shortcut may name another app's activity, or one of this app's own that is exported. */
    fun shortcutAllowed(shortcut: Intent): Boolean = shortcut.component?.packageName != packageName ||
        packageManager.resolveActivity(shortcut, 0)?.activityInfo?.exported == true

    open fun onBeforeLoad() {
        // 子类可以重写
    }

    /**
     * 创建要跳转的目标页
     */
    abstract fun createTargetIntent(): Intent

    /**
     * 子类处理开屏广告的回调结果
     */
    abstract fun showSplashAd(result: SplashAdResult, closed: Boolean)

    companion object {
        // Exposed to Java callers as a static field rather than through a getter.
        @JvmField
        val DEFAULT_FLAGS = 0
    }

}
