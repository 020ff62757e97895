/*
 * Packs many one-argument callbacks into one class: kind picks both the cast applied to target and
 * the action run. invoke(Any?) is the entry point. Kinds 1 and 2 pass a loaded splash ad to
 * onSplashAdLoaded, and 3 and 4 pass a ButtonStyle to applyButtonStyle. Kind 5 configures and
 * starts Koin, and every other kind treats the argument as a View and runs a click action in
 * invoke(View). A kind that does not match the real type of target fails with ClassCastException
 * at the cast.
 */
package app.core

import ads.splash.AdWrapper
import adsdk.LoadedAd
import admanager.AdManagerHolder
import android.graphics.Color
import android.view.View
import app.logging.AndroidKoinLogger
import app.di2.AppModule
import com.welveno.android.ad.core.splash.HotSplashAdLauncherActivity
import com.welveno.android.ad.core.splash.SplashAdLauncherActivity
import com.welveno.android.ad.repository.model.FeedBean
import com.welveno.android.ad.repository.model.InsertBean
import com.welveno.android.rocketbrowser.App
import com.welveno.android.rocketbrowser.databinding.ActivityWebSettingBinding
import com.welveno.android.rocketbrowser.dialog.DarkModeBottomSheet
import com.welveno.android.rocketbrowser.dialog.FileItemDetailBottomSheet
import com.welveno.android.rocketbrowser.dialog.LinkShortCutBottomSheet
import com.welveno.android.rocketbrowser.dialog.PrivacyBottomSheet
import com.welveno.android.rocketbrowser.dialog.UaBottomSheet
import com.welveno.android.rocketbrowser.ui.browser.HotSearchFragment
import com.welveno.android.rocketbrowser.ui.browser.HotSearchV2Fragment
import com.welveno.android.rocketbrowser.ui.explorer.ImagePreviewActivity
import com.welveno.android.rocketbrowser.ui.explorer.adapter.ExplorerItemDirectoryViewHolder
import com.welveno.android.rocketbrowser.ui.explorer.adapter.ExplorerItemFileViewHolder
import com.welveno.android.rocketbrowser.ui.explorer.adapter.ExplorerItemImageViewHolder
import com.welveno.android.rocketbrowser.ui.explorer.adapter.ExplorerItemVideoViewHolder
import com.welveno.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaFileActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.single.SingleTypeFilesActivity
import com.welveno.android.rocketbrowser.ui.shortcut.AddCustomActivity
import com.welveno.android.rocketbrowser.ui.shortcut.LinkShortCutFragment
import app.database.DatabaseDefinitions
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import kotlin.jvm.internal.Lambda
import org.koin.core.logger.Level as LogLevel
import ads.AdLog
import modules.AdModules
import app.di.AppModules
import styling.ButtonStyle
import org.koin.android.ext.koin.androidFileProperties
import org.koin.core.annotation.KoinInternalApi
import java.lang.ref.WeakReference

/**
 * Single-argument callback whose action is selected by [kind].
 */
class CallbackLambda(@JvmField val target: Any?, @JvmField val kind: Int) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * Kind 1 stores the ad on the hot-start launcher activity, and any other kind stores it on the
     * cold-start one. Both publish it to the shared splash ad manager's adState, so observers of
     * that state see the new ad. The activity keeps only a weak reference to the ad, while adState
     * holds it through an AdWrapper.
     */
    fun onSplashAdLoaded(ad: LoadedAd) {
        when (kind) {
            1 -> {
                (target as HotSplashAdLauncherActivity).splashAd = WeakReference(ad)
                val manager = AdManagerHolder.splashAdManager()
                manager.adState.value = AdWrapper(ad)
                AdLog.debug("CJAdSdk.AdLoad.Splash", "hot splash ad onAdLoaded")
            }
            else -> {
                AdLog.debug("CJAdSdk.AdLoad.Splash", "splash ad loaded ")
                (target as SplashAdLauncherActivity).splashAd = WeakReference(ad)
                val manager = AdManagerHolder.splashAdManager()
                manager.adState.value = AdWrapper(ad)
            }
        }
    }

    /**
     * Kind 3 reads colours from a FeedBean and any other kind from an InsertBean; the two branches
     * are otherwise identical. Each colour is parsed on its own, so a valid button colour such as
     * #FF0000 paired with an unparsable border colour such as #12 changes only style.buttonColor.
     */
    fun applyButtonStyle(style: ButtonStyle) {
        when (kind) {
            3 -> {
                val bean = target as FeedBean
                // Only colours that parse override the style; otherwise the
                // style keeps its current colour.
                val buttonColor = runCatching { Color.parseColor(bean.buttonColor) }.getOrNull()
                if (buttonColor != null) {
                    style.buttonColor = buttonColor
                }
                val borderColor = runCatching { Color.parseColor(bean.buttonBorderColor) }.getOrNull()
                if (borderColor != null) {
                    style.buttonBorderColor = borderColor
                }
            }
            else -> {
                val bean = target as InsertBean
                val buttonColor = runCatching { Color.parseColor(bean.buttonColor) }.getOrNull()
                if (buttonColor != null) {
                    style.buttonColor = buttonColor
                }
                val borderColor = runCatching { Color.parseColor(bean.buttonBorderColor) }.getOrNull()
                if (borderColor != null) {
                    style.buttonBorderColor = borderColor
                }
            }
        }
    }

    /**
     * Runs the click actions reached from invoke(Any?) for kinds 6 and up: dismiss a bottom sheet,
     * finish an activity, or toggle a checkbox or switch bound to target. Any kind not listed,
     * such as 6, 11 or 13, falls to the last branch and is cast to LinkShortCutFragment. That
     * branch skips finish when the fragment's activity is null.
     */
    fun invoke(view: View) {
        when (kind) {
            7 -> (target as DarkModeBottomSheet).dismiss()
            8 -> (target as FileItemDetailBottomSheet).dismiss()
            9 -> (target as LinkShortCutBottomSheet).dismiss()
            10 -> (target as PrivacyBottomSheet).dismiss()
            12 -> (target as UaBottomSheet).dismiss()
            14 -> {
                target as HotSearchFragment
                throw UninitializedPropertyAccessException("lateinit property mOnMoreClick has not been initialized")
            }
            15 -> {
                target as HotSearchV2Fragment
                throw UninitializedPropertyAccessException("lateinit property mOnMoreClick has not been initialized")
            }
            16 -> (target as ImagePreviewActivity).finish()
            17 -> (target as ExplorerItemDirectoryViewHolder).binding.checkbox.toggle()
            18 -> (target as ExplorerItemFileViewHolder).binding.checkbox.toggle()
            19 -> (target as ExplorerItemImageViewHolder).binding.checkbox.toggle()
            20 -> (target as ExplorerItemVideoViewHolder).binding.checkBox.toggle()
            21 -> (target as ApplicationFilesActivity).finish()
            22 -> (target as DocumentFilesActivity).finish()
            23 -> (target as MediaFileActivity).finish()
            24 -> (target as SingleTypeFilesActivity).finish()
            27 -> (target as ActivityWebSettingBinding).settingSwitch.toggle()
            28 -> (target as AddCustomActivity).finish()
            else -> (target as LinkShortCutFragment).activity?.finish()
        }
    }

    @OptIn(KoinInternalApi::class)
    override fun invoke(p1: Any?) {
        when (kind) {
            1, 2 -> onSplashAdLoaded(p1 as LoadedAd)
            3, 4 -> applyButtonStyle(p1 as ButtonStyle)
            // Kind 5 receives the KoinApplication being started, and target is the App. The logger
            // is installed first so that the info-level checks below use it. AppModule then fills
            // a fresh module, which is loaded on its own ahead of the property files and the main
            // module list.
            5 -> {
                val scope = p1 as KoinApplication
                val config = scope.koin
                config.setupLogger(AndroidKoinLogger(0))
                val app = target as App
                val info = LogLevel.INFO
                if (config.logger.isAt(info)) {
                    config.logger.display(info, "[init] declare Android Context")
                }
                val appModule = AppModule(app, 0)
                val module = Module(false)
                appModule.invoke(module)
                config.loadModules(listOf(module), true, false)
                // Each call reads a properties file from the app's assets into Koin's properties,
                // in this order.
                scope.androidFileProperties("ad.properties")
                scope.androidFileProperties("host.properties")
                scope.androidFileProperties("app_config.properties")
                // With allowOverride true, a later definition with the same key replaces an
                // earlier one instead of failing the load.
                val list = listOf(AppModules.mainModule, DatabaseDefinitions.module, AdModules.module)
                val infoEnabled = config.logger.isAt(info)
                // KoinApplication keeps its override flag private; this body never changes it
                // from its default, true.
                val allowOverride = true
                if (infoEnabled) {
                    val nanoTime = System.nanoTime()
                    config.loadModules(list, allowOverride, false)
                    // Elapsed nanoseconds become milliseconds, so a load taking 2,500,000 ns is
                    // logged as 2.5 ms. The definition count is read after loading and so also
                    // includes the AppModule definitions loaded earlier.
                    val doubleValue = (System.nanoTime() - nanoTime) / 1.0E6
                    val size = config.instanceRegistry.instances.size
                    config.logger.log(info, "Koin started with $size definitions in $doubleValue ms")
                } else {
                    config.loadModules(list, allowOverride, false)
                }
            }
            else -> invoke(p1 as View)
        }
    }
}
