/*
 * Loads one splash ad as a suspending call. Each call creates a fresh request id and AdNative,
 * then posts a SplashLoadTask to the container so the container's size is read on its UI thread.
 * The coroutine stays suspended until SplashLoadListener resumes it.
 */
package ads.splash

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTAdSdk
import ads.AdLog
import ads.AdLoadResult
import ads.SplashAdSource
import java.util.UUID
import kotlin.coroutines.suspendCoroutine

/**
 * firstLoad selects the Splash or ReSplash placement in reported events and is carried into the
 * returned SplashAd.
 */
class SplashAdLoader(container: FrameLayout, val firstLoad:Boolean) : SplashAdSource {
    /**
     * SplashLoadTask reads this view's width and height to size the request.
     */
    val container: ViewGroup = container

    override suspend fun loadAd(activity: Activity): AdLoadResult<SplashAd> {
        return suspendCoroutine {
            val requestId = UUID.randomUUID().toString()
            AdLog.info("CJAdSdk.AdLoad.Splash", "SplashAd start to load requestId $requestId")
            // 开始构建开屏广告请求
            // 1. 创建 AdNative 实例
            val adNative = TTAdSdk.getAdManager().createAdNative(activity)
            // 创建异步 Runnable
            container.post(
                SplashLoadTask(
                    loader = this,
                    activity = activity,
                    adNative = adNative,
                    requestId = requestId,
                    continuation = it
                )
            )
        }
    }
}
