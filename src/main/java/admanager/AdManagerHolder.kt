/*
 * Entry of the in-house ad layer: holds the application context, the splash ad manager
 * (registered for activity and process lifecycle) and the ad settings read from the Koin
 * properties (ad.properties). Once the privacy policy is agreed the ad SDK starts and the ad state
 * is brought from the ad server.
 */
package admanager

import ad.report.AdStateSync
import ads.AdLog
import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.launcher.SplashAdView
import channel.ChannelResolver
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.welveno.android.ad.core.splash.SplashAdManager
import com.welveno.android.ad.repository.localcache.AdConfigCache
import com.welveno.android.ad.repository.localcache.AdLocalCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

object AdManagerHolder {

    private lateinit var appContext: Context
    private val splashAdManager = SplashAdManager()
    private val config = AdManagerConfig()

    fun init(application: Application) {
        appContext = application
        AdLocalCache.init()
        AdLocalCache.safelyGetAndroidId()
        application.registerActivityLifecycleCallbacks(splashAdManager)
        ProcessLifecycleOwner.get().lifecycle.addObserver(splashAdManager)
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            AdLocalCache.privacyAgreeFlow.first { it }
            TTAdSdk.init(application)
            withContext(Dispatchers.IO) {
                runCatching { AdStateSync.run() }.onFailure { AdLog.error("CJAdSdk.AdState", "ad state sync failed: $it") }
            }
        }
    }

    fun context(): Context = appContext

    fun getContext(): Context = appContext

    fun config(): AdManagerConfig = config

    fun getConfig(): AdManagerConfig = config

    fun settings(): AdSettings = AdSettings(AdSdkConfig(KoinJavaComponent.getKoin().getProperty("splashCodeId", "")))

    fun isBlackListed(): Boolean = AdConfigCache.isBlack

    internal fun splashAdManager(): SplashAdManager = splashAdManager

    fun manager(): AdClientManager = manager

    private val manager by lazy { AdClientManager(ChannelResolver(appContext), AdCustomConfig(appContext)) }
}

/** The client identity that the ad layer's requests carry: channel, app version and client ids. */
class AdClientManager(val channelResolver: ChannelResolver, val customConfig: AdCustomConfig)

class AdCustomConfig(context: Context) {
    val version: String = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    val appClient: String = KoinJavaComponent.getKoin().getProperty("appClient", "")
    val projectId: String = KoinJavaComponent.getKoin().getProperty("projectId", "")
}

class AdManagerConfig {
    /** The splash layout, a single of the Koin graph. */
    val splashAdView: SplashAdView
        get() = KoinJavaComponent.get(SplashAdView::class.java)

    val options: AdSdkConfig
        get() = AdManagerHolder.settings().config
}

class AdSettings(val config: AdSdkConfig)

class AdSdkConfig(val codeId: String)
