// Stand-in for the Pangle ad SDK's splash ad (com.bytedance.sdk.openadsdk): a plain placeholder view that closes when tapped or after 3 s.
package com.bytedance.sdk.openadsdk

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager

class CSJSplashAd(private val context: Context) {

    private var listener: SplashAdListener? = null
    private var closed = false
    val mediationManager: MediationSplashManager? = MediationSplashManager(MediationAdEcpmInfo("placeholder", "0"))

    fun setSplashAdListener(listener: SplashAdListener) {
        this.listener = listener
    }

    fun showSplashView(container: ViewGroup) {
        val view = TextView(context).apply {
            text = "广告\n点击跳过"
            gravity = Gravity.CENTER
            textSize = 24f
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.rgb(0xE6, 0x5C, 0x00))
            // A tap here closes the ad with type 1 and never calls onSplashAdClick, unlike the
            // SDK, where a tap on the ad reports a click.
            setOnClickListener { close(1) }
        }
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        listener?.onSplashAdShow(this)
        Handler(Looper.getMainLooper()).postDelayed({ close(2) }, 3000)
    }

    private fun close(closeType: Int) {
        if (closed || mediationManager?.destroyed == true) return
        closed = true
        listener?.onSplashAdClose(this, closeType)
    }

    interface SplashAdListener {
        fun onSplashAdShow(csjSplashAd: CSJSplashAd)
        fun onSplashAdClick(csjSplashAd: CSJSplashAd)
        fun onSplashAdClose(csjSplashAd: CSJSplashAd, closeType: Int)
    }
}
