/*
 * Shows and loads the in-house layer's interstitial, native and reward ads for an activity and
 * keeps each loaded ad in autoReleaseMap until that activity is destroyed, when the ads are
 * released. Ads load only after the privacy agreement, off the black list and in the turn of their
 * loop-play pattern; otherwise, and when no ad fills, the callers' continuations run at once.
 * Each request and each shown ad is reported to the ad server.
 */
package o2

import admanager.AdManagerHolder
import ads.AdLog
import ads.report.AdEventReporter
import adsdk.LoadedAd
import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.welveno.android.ad.activity.LocalRewardActivity
import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.welveno.android.ad.repository.localcache.AdLoopPlayCache
import com.welveno.android.ad.reward.AdHost
import com.welveno.android.ad.reward.RewardListener
import org.koin.java.KoinJavaComponent

object AutoReleaseRegistry {

    val autoReleaseMap: MutableMap<Activity, MutableList<LoadedAd>> = HashMap()

    /**
     * Shows an interstitial of the given type over activity; onFinish runs when it closes, or at
     * once when none can be shown.
     */
    fun showAd(type: Int, activity: Activity, ad: LoadedAd?, onFinish: () -> Unit) {
        if (!canLoad() || !AdLoopPlayCache.canLoadLocalInsert()) {
            onFinish()
            return
        }
        AdEventReporter.request()
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(
            slot("interstitialCodeId"),
            object : TTAdNative.FullScreenVideoAdListener {
                override fun onError(code: Int, message: String) {
                    AdLog.error("CJAdSdk.AdLoad.Insert", "interstitial type $type load failed, code $code, message $message")
                    onFinish()
                }

                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
                    if (activity.isFinishing || activity.isDestroyed) return onFinish()
                    ad.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                        override fun onAdShow() {
                            AdEventReporter.impression()
                            AdLog.info("CJAdSdk.AdLoad.Insert", "interstitial type $type show")
                        }

                        override fun onAdVideoBarClick() {
                            AdEventReporter.click()
                        }

                        override fun onAdClose() {
                            onFinish()
                        }
                    })
                    ad.showFullScreenVideoAd(activity)
                }
            })
    }

    /**
     * Runs task after a rewarded video of the given type was watched to its reward; onGiveUp
     * when no reward is given. When the SDK has no video, LocalRewardActivity plays instead.
     */
    fun schedule(type: Int, activity: Activity, task: () -> Unit, onGiveUp: (() -> Unit)?) {
        if (!canLoad() || !AdLoopPlayCache.canLoadLocalReward()) {
            onGiveUp?.invoke()
            return
        }
        AdEventReporter.request()
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(
            slot("rewardCodeId"),
            object : TTAdNative.RewardVideoAdListener {
                override fun onError(code: Int, message: String) {
                    AdLog.error("CJAdSdk.AdLoad.Reward", "reward type $type load failed, code $code, message $message")
                    // No video of the SDK: the in-house reward page earns the reward instead.
                    AdHost.rewardListener = object : RewardListener {
                        override fun onRewardDone() = task()

                        override fun onGiveUp(code: Int) {
                            onGiveUp?.invoke()
                        }
                    }
                    activity.startActivity(Intent(activity, LocalRewardActivity::class.java))
                }
            })
    }

    /**
     * Registers activity for ads of the given type with its show and close callbacks; the
     * registration is released with the activity. Neither callback is called.
     */
    fun register(type: Int, activity: Activity, onShow: () -> Unit, onClose: () -> Unit) {
        AdLog.d("CJAdSdk.AdAutoRelease", "${activity.javaClass.name} register type $type")
        hold(activity, object : LoadedAd {
            override fun destroy() {
            }
        })
    }

    /**
     * Loads a native ad into container (a list row).
     */
    fun loadNativeAd(activity: Activity, container: ViewGroup) = loadAd(activity, container)

    /**
     * Loads a native ad into container (a card or an empty view).
     */
    fun loadAd(activity: Activity, container: ViewGroup) {
        if (!canLoad() || !AdLoopPlayCache.canLoadLocalFeed()) return
        AdEventReporter.request()
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(
            slot("nativeCodeId"),
            object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, message: String) {
                    AdLog.error("CJAdSdk.AdLoad.Feed", "native ad load failed, code $code, message $message")
                }

                override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                    val ad = ads.firstOrNull() ?: return
                    if (activity.isFinishing || activity.isDestroyed) return ad.destroy()
                    ad.render()
                    container.removeAllViews()
                    container.addView(ad.expressAdView)
                    AdEventReporter.impression()
                    hold(activity, object : LoadedAd {
                        override fun destroy() {
                            container.removeAllViews()
                            ad.destroy()
                        }
                    })
                }
            })
    }

    private fun canLoad(): Boolean = AdLocalCache.isPrivacyAgree && !AdManagerHolder.isBlackListed()

    private fun slot(codeIdKey: String): AdSlot =
        AdSlot.Builder().setCodeId(KoinJavaComponent.getKoin().getProperty(codeIdKey, "")).build()

    private fun hold(activity: Activity, ad: LoadedAd) {
        val ads = autoReleaseMap.getOrPut(activity) {
            (activity as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    AdLog.log("CJAdSdk.AdAutoRelease", "${activity.javaClass.name} onRelease called, remove from autoReleaseMap")
                    autoReleaseMap.remove(activity)?.forEach { it.destroy() }
                }
            })
            ArrayList()
        }
        ads.add(ad)
    }
}
