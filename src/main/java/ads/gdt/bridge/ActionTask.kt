package ads.gdt.bridge

import android.app.Activity
import android.content.Context
import android.os.Process
import android.os.StrictMode
import android.os.SystemClock
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import b0.b5_2
import b0.i1_2
import b0.m5_2
import b0.t4_2
import b0.u2_2
import b0.u3_2
import b0.u4_2
import b0.u6
import b0.w6_2
import b0.z4_2

import com.autonavi.base.ae.gmap.GLMapEngine
import com.autonavi.base.amap.mapcore.AMapNativeGlOverlayLayer
import com.bumptech.glide.Glide
import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig
import com.welveno.android.ad.activity.LocalRewardActivity
import com.welveno.android.rocketbrowser.ui.search.adapter.SearchHistorySectionAdapter
import com.welveno.android.rocketbrowser.views.FlexBoxMaxLinesLayout
import com.github.gzuliyujiang.dialog.ModalDialog
import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout

import java.lang.ref.WeakReference
import java.security.MessageDigest

/**
 * Deferred action; [kind] selects what is done with [object] and [arg] when run.
 */
class ActionTask(val kind: Int, val `object`: Any?, val arg: Any?) :
    Runnable {
    /**
     * Argument order is reversed: (arg, obj, i) becomes (i, obj, arg).
     */
    constructor(arg: Any?, obj: Any?, i: Int) : this(i, obj, arg)

    override fun run() {
        when (kind) {
            0 -> {
                val context = arg as Context
                (`object` as GdtFullScreenInterstitialLoader).loadAd(context)
                AdExecutor.record(context, ActionTask::class.java.name)
            }

            27 -> {
                `object` as l4.q_2
                val view = arg as s8.c
                val downTime = SystemClock.uptimeMillis()
                val eventTime = SystemClock.uptimeMillis()
                // Only a key-down is dispatched; no matching key-up follows.
                view.dispatchKeyEvent(KeyEvent(downTime, eventTime, KeyEvent.ACTION_DOWN, 131, 0, 0, -1, 0))
            }

            1 -> {
                val activity = arg as Activity?
                (`object` as GdtFullScreenInterstitialLoader).interstitialAd?.showFullScreenAD(activity)
            }

            28 -> {
                (`object` as x9.k_2).m(arg as x9.z_2)
            }

            22 -> {
                val playerV2Info = arg as Activity
                (`object` as o7.d0_2).a(playerV2Info)
            }

            2 -> {
                (`object` as ads.gdt.bridge.GdtInitializer).initialize(arg as MediationInitConfig)
            }

            26 -> {
                `object` as QMUIPullLayout
                throw NullPointerException()
            }

            25 -> {
                val u0Adapter = `object` as o7.u0_2
                // A null container or a missing ad leaves the container untouched.
                val viewGroup = arg as ViewGroup? ?: return
                val unifiedNativeAD = u0Adapter.b ?: return
                val view = unifiedNativeAD.getView(viewGroup.context, o7.r0_2(u0Adapter))
                view?.let {
                    (it.parent as? ViewGroup)?.removeView(it)
                    it.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    viewGroup.removeAllViews()
                    viewGroup.addView(it)
                }
            }

            17 -> {
                val `object` = `object` as k1.a_2
                // Network access on this thread then kills the process. The policy stays on the
                // thread after the task ends.
                if (`object`.d) {
                    StrictMode.setThreadPolicy(
                        StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build()
                    )
                }
                try {
                    (arg as Runnable).run()
                } catch (throwable: Throwable) {
                    // A thrown request is swallowed when a is 5, logged when a is 6, and rethrown
                    // wrapped for any other value.
                    when ((`object`.c as z9.m_2).a) {
                        5 -> {
                            // ignored
                        }
                        6 -> {
                            if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
                                Log.e("GlideExecutor", "Request threw uncaught throwable", throwable)
                            }
                        }
                        else -> {
                            throw RuntimeException("Request threw uncaught throwable", throwable)
                        }
                    }
                }
            }

            16 -> {
                // The lowered priority stays on the thread for whatever it runs next.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                (arg as Runnable).run()
            }

            9 -> {
                // Failures are only printed, so this task never throws.
                try {
                    (`object` as u2_2).also {
                        it.M.Q(it.k, arg as ByteArray)
                    }
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }

            10 -> {
                try {
                    val engine = (`object` as u2_2).M
                    val event = arg as MotionEvent
                    GLMapEngine.nativeAddGestureSingleTapMessage(engine.c_3, engine.b_3, event.x, event.y)
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }

            11 -> {
                // The class lock serializes this whole step with other code locking u6.
                synchronized(u6::class.java) {
                    try {
                        val obj = u3_2.i(`object` as String)
                        val algorithm = u3_2.m("ETUQ1")
                        var bArr2: ByteArray?
                        try {
                            val instance = MessageDigest.getInstance(algorithm)
                            instance.update(obj)
                            bArr2 = instance.digest()
                        } catch (t: Throwable) {
                            t4_2.a("MD5", "gmb", t)
                            // A failed digest or hex conversion leaves r null, and the record is
                            // still sent.
                            bArr2 = null
                        }
                        var r: String? = null
                        try {
                            r = u3_2.r(bArr2)
                        } catch (t2: Throwable) {
                            t4_2.a("ut", "h2s", t2)
                        }
                        val instance2 = com.bumptech.glide.e.a()
                        val context = arg as Context
                        u4_2.b
                        com.bumptech.glide.e.c(context, instance2, "j", 50, 102400, "10")
                        // An existing e is kept; it is built only on first use.
                        if (instance2.e == null) {
                            instance2.e = m5_2(m5_2(m5_2(3), 4), 2)
                        }
                        com.bumptech.glide.d.d(
                            r,
                            u3_2.i(
                                " \"timestamp\":\"" +
                                        u3_2.a(System.currentTimeMillis(), "yyyyMMdd HH:mm:ss") +
                                        "\",\"details\":" + (`object` as String)
                            ),
                            instance2
                        )
                    } catch (th: Throwable) {
                        z4_2.g("mam", "ap", th)
                    }
                }
            }

            23 -> {
                (`object` as o7.h0_2).a(arg as Activity)
            }

            6 -> {
                val `object` = `object` as GdtRewardVideoLoader
                val arg = arg as Activity?
                val csjSplishAd = `object`.rewardVideoAd
                if (csjSplishAd != null) {
                    // For server bidding, the bid is set to the ad's own ecpm before showing.
                    if (`object`.adSlot.isServerBidding) {
                        csjSplishAd.setBidECPM(csjSplishAd.ecpm)
                    }
                    csjSplishAd.showAD(arg)
                }
            }

            5 -> {
                val loader = `object` as GdtRewardVideoLoader
                val context = arg as Context
                // The ad loads with the application context, while the record gets the caller's
                // context.
                val applicationContext = context.applicationContext
                loader.loadAd(applicationContext)
                AdExecutor.record(context, ActionTask::class.java.name)
            }

            20 -> {
                (`object` as ModalDialog).e.setText(arg as CharSequence?)
            }

            13 -> {
                val callback = arg as u0.a_2? ?: return
                val surface = callback as u2_2
                val state = surface.n ?: return
                // x is cleared even when y is false.
                state.x = false
                if (state.y) {
                    surface.N(state.d, true)
                    // The weak reference may already be cleared; then the key is not written.
                    val reference = (`object` as b5_2).d_3 as WeakReference<*>?
                    val context = reference?.get() as Context?
                    if (context != null) {
                        w6_2.b("key:" + com.bumptech.glide.e.s(context))
                    }
                }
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
                if (layoutManager is FlexBoxMaxLinesLayout) {
                    layoutManager
                } else {
                    null
                }?.let {
                    // Example: with the cap at 2, 8 visible items of 12 shows the toggle. When the
                    // cap is not 2, two or fewer lines get capped and the toggle is hidden; more
                    // lines show it selected.
                    if (it.getMaxVisibleLines() == 2) {
                        val size = `object`.size
                        val visibleItemCount = it.getVisibleItemCount()
                        e0.e.M(arg.binding.btnToggle, visibleItemCount < size)
                        arg.binding.btnToggle.isSelected = false
                    } else if (it.flexLinesInternal.size <= 2) {
                        it.setMaxLine(2)
                        e0.e.M(arg.binding.btnToggle, false)
                        arg.binding.btnToggle.isSelected = false
                    } else {
                        e0.e.M(arg.binding.btnToggle, true)
                        arg.binding.btnToggle.isSelected = true
                    }
                }
            }

            3 -> {
                (`object` as GdtInterstitialLoader).loadAd(arg as Context)
                AdExecutor.record(arg as Context, ActionTask::class.java.name)
            }

            24 -> {
                (`object` as o7.p0_2).a(arg as Activity)
            }

            15 -> {
                (`object` as AMapNativeGlOverlayLayer).a(arg as Array<String>)
            }

            4 -> {
                val o = `object` as GdtInterstitialLoader
                val other = arg as Activity?
                if (o.interstitialAd != null && other != null && !other.isFinishing) {
                    o.interstitialAd!!.show(other)
                }
            }

            7 -> {
                val `object` = `object` as NativeAdLoader
                val arg = arg as ViewGroup?
                val b = `object`.ad
                // Without both an ad and a container nothing happens, and the container keeps its
                // views.
                if (b == null || arg == null) return
                arg.removeAllViews()
                val htmlViewContext: Context = arg.context
                val activity: Activity? = if (htmlViewContext is Activity) htmlViewContext else null
                if (activity != null) {
                    val view = activity.findViewById<ViewGroup>(android.R.id.content)
                    // An unattached container is added to the content root at alpha 0 for the
                    // show, then removed and made opaque again. Without a content root it is shown
                    // detached.
                    if (arg.parent == null) {
                        // Attach temporarily and invisibly so the ad can be shown into it
                        if (view != null) {
                            arg.setAlpha(0.0f)
                            view.addView(arg)
                        }
                        // An adType other than 0, 1 or 2 shows nothing.
                        when (`object`.adType) {
                            0, 1 -> b.showFullScreenAd(arg)
                            2 -> b.showAd(arg)
                        }
                        if (view == null) return
                        view.removeView(arg)
                        arg.setAlpha(1.0f)
                        return
                    }
                }
                when (`object`.adType) {
                    0, 1 -> b.showFullScreenAd(arg)
                    2 -> b.showAd(arg)
                }
            }

            8 -> {
                val d = `object` as u2_2
                // When m is set, the view's visibility is left unchanged.
                if (d.m) {
                    return
                }
                try {
                    d.javaClass
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
                (arg as i1_2).visibility = View.GONE
            }

            14 -> {
                val `object` = `object` as AMapNativeGlOverlayLayer
                val arg = arg as String
                // g receives a fresh kind-14 task with the same layer and id; if g runs it, this
                // branch runs again.
                `object`.g(`object`, ActionTask(14, `object`, arg), arg, "removeOverlay")
            }

            21 -> {
                (`object` as h7.b).c(arg)
            }

            else -> {
                (arg as x9.k_2).m(`object` as y9.d)
            }
        }
    }
}
