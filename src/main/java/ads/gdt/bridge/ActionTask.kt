/*
 * Bundles many unrelated deferred operations into one Runnable, where the integer kind decides at
 * run time how the stored object and argument are cast and used. These operations include loading
 * and showing full-screen, interstitial, reward-video and native ads, initialising with a config,
 * resuming a coroutine continuation, running a wrapped runnable at background priority, and
 * updating several views. Each task holds its kind, object and argument from construction and acts
 * only when run is called. The casts are unchecked, so values of the wrong type for a kind fail
 * with a ClassCastException inside run.
 */
package ads.gdt.bridge

import android.app.Activity
import android.content.Context
import android.os.Process
import android.view.View
import android.view.ViewGroup

import com.autonavi.base.amap.mapcore.AMapNativeGlOverlayLayer
import com.bumptech.glide.Glide
import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig
import com.welveno.android.ad.activity.LocalRewardActivity
import com.welveno.android.rocketbrowser.ui.search.adapter.SearchHistorySectionAdapter
import com.welveno.android.rocketbrowser.views.FlexBoxMaxLinesLayout
import com.github.gzuliyujiang.dialog.ModalDialog
import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Deferred action; [kind] selects what is done with [object] and [arg] when run.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalCoroutinesApi::class)
class ActionTask(val kind: Int, val `object`: Any?, val arg: Any?) :
    Runnable {
    /**
     * Argument order is reversed: (arg, obj, kind) becomes (kind, obj, arg).
     */
    constructor(arg: Any?, obj: Any?, kind: Int) : this(kind, obj, arg)

    override fun run() {
        // Kinds with no branch of their own, such as 8 or 27, fall into the else branch, which
        // reads the continuation from arg and the dispatcher from object, the opposite of kind 28.
        when (kind) {
            0 -> {
                // arg must be a non-null Context, since a null arg throws on this cast; the same
                // context is then passed to AdExecutor.record after loadAd returns.
                val context = arg as Context
                (`object` as GdtFullScreenInterstitialLoader).loadAd(context)
                AdExecutor.record(context, ActionTask::class.java.name)
            }

            1 -> {
                // The activity may be null and is passed through as is; if interstitialAd is null,
                // the safe call skips showing altogether.
                val activity = arg as Activity?
                (`object` as GdtFullScreenInterstitialLoader).interstitialAd?.showFullScreenAD(activity)
            }

            28 -> {
                // Resumes the continuation held in object with Unit, without dispatching it
                // through the dispatcher held in arg.
                with(`object` as CancellableContinuation<Unit>) { (arg as CoroutineDispatcher).resumeUndispatched(Unit) }
            }

            2 -> {
                (`object` as GdtInitializer).initialize(arg as MediationInitConfig)
            }

            26 -> {
                `object` as QMUIPullLayout
                throw NullPointerException()
            }

            16 -> {
                // This lowers the priority of whichever thread runs this task, and the lowered
                // priority stays on that thread after the wrapped runnable returns.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                (arg as Runnable).run()
            }

            6 -> {
                val `object` = `object` as GdtRewardVideoLoader
                val arg = arg as Activity?
                val rewardVideoAd = `object`.rewardVideoAd
                if (rewardVideoAd != null) {
                    // With server bidding, the ad's own ecpm is set as its bid before showing;
                    // otherwise it is shown without that call, and a null reward ad shows nothing.
                    if (`object`.adSlot.isServerBidding) {
                        rewardVideoAd.setBidECPM(rewardVideoAd.ecpm)
                    }
                    rewardVideoAd.showAD(arg)
                }
            }

            5 -> {
                val loader = `object` as GdtRewardVideoLoader
                val context = arg as Context
                // Loading uses the application context, while recording uses the context passed
                // in.
                val applicationContext = context.applicationContext
                loader.loadAd(applicationContext)
                AdExecutor.record(context, ActionTask::class.java.name)
            }

            20 -> {
                (`object` as ModalDialog).titleView.setText(arg as CharSequence?)
            }

            18 -> {
                val `object` = `object` as String
                val arg = arg as LocalRewardActivity
                Glide.with(arg.bottomImageView).load(`object`).into(arg.bottomImageView)
            }

            19 -> {
                val `object` = `object` as List<*>
                val arg = arg as SearchHistorySectionAdapter.SearchHistorySectionViewHolder
                val layoutManager = arg.binding.recyclerView.layoutManager
                // The toggle is only updated when the recycler view's layout manager is a
                // FlexBoxMaxLinesLayout; any other manager leaves it untouched.
                if (layoutManager is FlexBoxMaxLinesLayout) {
                    layoutManager
                } else {
                    null
                }?.let {
                    // When collapsed to two lines, the toggle is shown, unselected, only if fewer
                    // items are visible than the list holds: 5 visible of 8 shows it, 8 of 8 hides
                    // it.
                    if (it.getMaxVisibleLines() == 2) {
                        val size = `object`.size
                        val visibleItemCount = it.getVisibleItemCount()
                        e0.CoroutineLaunchers.setVisible(arg.binding.btnToggle, visibleItemCount < size)
                        arg.binding.btnToggle.isSelected = false
                    } else if (it.flexLinesInternal.size <= 2) {
                        it.setMaxLine(2)
                        e0.CoroutineLaunchers.setVisible(arg.binding.btnToggle, false)
                        arg.binding.btnToggle.isSelected = false
                    } else {
                        e0.CoroutineLaunchers.setVisible(arg.binding.btnToggle, true)
                        arg.binding.btnToggle.isSelected = true
                    }
                }
            }

            3 -> {
                (`object` as GdtInterstitialLoader).loadAd(arg as Context)
                AdExecutor.record(arg as Context, ActionTask::class.java.name)
            }

            15 -> {
                (`object` as AMapNativeGlOverlayLayer).a(arg as Array<String>)
            }

            4 -> {
                val loader = `object` as GdtInterstitialLoader
                val activity = arg as Activity?
                if (loader.interstitialAd != null && activity != null && !activity.isFinishing) {
                    loader.interstitialAd!!.show(activity)
                }
            }

            7 -> {
                val `object` = `object` as NativeAdLoader
                val arg = arg as ViewGroup?
                val splashAd = `object`.ad
                // Nothing is shown without both a loaded ad and a container, and the container's
                // existing children are removed before showing.
                if (splashAd == null || arg == null) return
                arg.removeAllViews()
                val containerContext: Context = arg.context
                val activity: Activity? = if (containerContext is Activity) containerContext else null
                if (activity != null) {
                    val view = activity.findViewById<ViewGroup>(android.R.id.content)
                    // A parentless container whose context is an Activity is added to the content
                    // view at zero alpha only for the show call, then removed and made opaque
                    // again; an adType other than 0, 1 or 2 shows nothing.
                    if (arg.parent == null) {
                        // Attach temporarily and invisibly so the ad can be shown into it
                        if (view != null) {
                            arg.setAlpha(0.0f)
                            view.addView(arg)
                        }
                        when (`object`.adType) {
                            0, 1 -> splashAd.showFullScreenAd(arg)
                            2 -> splashAd.showAd(arg)
                        }
                        if (view == null) return
                        view.removeView(arg)
                        arg.setAlpha(1.0f)
                        return
                    }
                }
                // Reached when the container already has a parent or its context is not an
                // Activity, so the ad is shown into it where it is.
                when (`object`.adType) {
                    0, 1 -> splashAd.showFullScreenAd(arg)
                    2 -> splashAd.showAd(arg)
                }
            }

            14 -> {
                val `object` = `object` as AMapNativeGlOverlayLayer
                val arg = arg as String
                `object`.g(`object`, ActionTask(14, `object`, arg), arg, "removeOverlay")
            }

            else -> {
                with(arg as CancellableContinuation<Unit>) { (`object` as CoroutineDispatcher).resumeUndispatched(Unit) }
            }
        }
    }
}
