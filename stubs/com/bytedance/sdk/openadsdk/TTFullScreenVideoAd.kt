// Stand-in for the Pangle ad SDK's interstitial (full-screen) ad (com.bytedance.sdk.openadsdk): a plain placeholder dialog; a tap is a click on the ad and closes it, as do 3 s.
package com.bytedance.sdk.openadsdk

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView

class TTFullScreenVideoAd {

    private var listener: FullScreenVideoAdInteractionListener? = null

    fun setFullScreenVideoAdInteractionListener(listener: FullScreenVideoAdInteractionListener) {
        this.listener = listener
    }

    fun showFullScreenVideoAd(activity: Activity) {
        val dialog = Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen)
        dialog.setContentView(TextView(activity).apply {
            text = "广告\n点击关闭"
            gravity = Gravity.CENTER
            textSize = 24f
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.rgb(0x6A, 0x1B, 0x9A))
            setOnClickListener {
                listener?.onAdVideoBarClick()
                dialog.dismiss()
            }
        })
        dialog.setOnDismissListener { listener?.onAdClose() }
        dialog.show()
        listener?.onAdShow()
        Handler(Looper.getMainLooper()).postDelayed({ if (dialog.isShowing) dialog.dismiss() }, 3000)
    }

    interface FullScreenVideoAdInteractionListener {
        fun onAdShow()
        fun onAdVideoBarClick()
        fun onAdClose()
    }
}
