// Stand-in for the Pangle ad SDK's native (express) ad (com.bytedance.sdk.openadsdk): a plain placeholder view.
package com.bytedance.sdk.openadsdk

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView

class TTNativeExpressAd(private val context: Context) {

    var expressAdView: View? = null
        private set

    /**
     * Sets the view at once and reports no render result, unlike the SDK's render.
     */
    fun render() {
        expressAdView = TextView(context).apply {
            text = "广告"
            gravity = Gravity.CENTER
            textSize = 18f
            minHeight = (80 * resources.displayMetrics.density).toInt()
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.rgb(0x00, 0x79, 0x6B))
        }
    }

    fun destroy() {
        expressAdView = null
    }
}
