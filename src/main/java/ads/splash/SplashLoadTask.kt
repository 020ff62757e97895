/*
 * Builds and sends one splash ad request sized to the loader's container, and runs as a task
 * posted to that container. It reads the container's size and falls back to screen metrics for any
 * dimension that is still zero. It then converts the pixel size to dp for the express view and
 * gives a new SplashLoadListener the continuation. The SDK callbacks then finish the suspended
 * load.
 */
package ads.splash

import android.app.Activity
import android.provider.Settings
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import admanager.AdManagerHolder
import ads.AdScreen
import ads.AdConfig
import ads.AdLoadResult
import kotlin.coroutines.Continuation

internal class SplashLoadTask(
    val loader: SplashAdLoader,
    val activity: Activity,
    val adNative: TTAdNative,
    val requestId: String,
    val continuation: Continuation<AdLoadResult<SplashAd>>
) : Runnable {
    override fun run() {
        var viewWidth = loader.container.width
        var viewHeight = loader.container.height
        // A container that has not been laid out reports 0, so the screen width is used instead.
        if (viewWidth == 0) {
            viewWidth = activity.resources.displayMetrics.widthPixels
        }
        if (viewHeight == 0) {
            var height = activity.resources.displayMetrics.heightPixels
            // navBarFlag is cast to Boolean. When it is set and the force_fsg_nav_bar global
            // setting is non-zero, the navigation bar height is added to the screen height.
            if (AdConfig.navBarFlag.get() as Boolean) {
                val fullScreenGestures: Int = Settings.Global.getInt(activity.contentResolver, "force_fsg_nav_bar", 0)
                if (fullScreenGestures != 0) {
                    // If the dimen resource is missing, id is 0 and the height is reduced by 1
                    // pixel instead of increased.
                    val id: Int = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android")
                    //获取积极模式并且的确显示了导航
                    height += if (id > 0) {
                        activity.getResources().getDimensionPixelSize(id)
                    } else {
                        -1
                    }
                }
            }
            // The status bar height is added on top: a screen height of 2340 plus a status bar of
            // 80 requests 2420 pixels.
            viewHeight = height + AdScreen.statusBarHeight(activity)
        }

        // Rounds to the nearest dp by adding 0.5 before truncating: 1080 px at density 3.0 gives
        // 360.5, which truncates to 360 dp.
        val densityFloat = viewWidth.toFloat() / AdScreen.density
        //计算slot建议的宽高
        val params = AdSlot.Builder()
            .setCodeId(AdManagerHolder.settings().config.codeId)
            .setExpressViewAcceptedSize((densityFloat + 0.5f).toInt(), (viewHeight / AdScreen.density + 0.5f).toInt()) //单位dp
            .setImageAcceptedSize(viewWidth, viewHeight) //单位像素
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    //设置支持开屏摇一摇的功能
                    .setSplashShakeButton(true)
                    //设置开屏预加载支持
                    .setSplashPreLoad(false)
                    //设置静音设置
                    .setMuted(false)
                    //设置音量
                    .setVolume(1f)
                    /*** 每次竞胜通知ECPM记录*/
                    .setBidNotify(true)
                    //构建MediationSplash广告请求参数
                    .build()
            )
            .build()
        // The listener is the only path that resumes the continuation. The 3500 passed below is
        // the SDK timeout in milliseconds.
        val listener = SplashLoadListener(requestId, loader, continuation)
        //设置SDK超时的时间
        adNative.loadSplashAd(params, listener, 3500)
    }
}
