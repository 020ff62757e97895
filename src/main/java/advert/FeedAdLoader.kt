package advert

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Fills the home page's feed-ad slot. No feed-ad network can be had here, so the slot shows a
 * plain placeholder ad with a close button.
 */
object FeedAdLoader {
    fun load(activity: Activity, container: FrameLayout) {
        container.removeAllViews()
        val ad = TextView(activity).apply {
            text = "广告"
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.parseColor("#FF8D6E63"))
        }
        val close = TextView(activity).apply {
            text = "关闭"
            setTextColor(Color.WHITE)
            setPadding(16, 8, 16, 8)
            setOnClickListener { container.removeAllViews() }
        }
        val height = (80 * activity.resources.displayMetrics.density).toInt()
        container.addView(ad, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
        container.addView(close, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP))
    }
}
