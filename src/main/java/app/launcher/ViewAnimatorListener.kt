/*
 * Animator update listener that switches on type and casts first and second to whatever each
 * branch needs, so callers must pass matching arguments. Type 0 drives the splash IP label.
 */
package app.launcher

import android.animation.ValueAnimator
import android.widget.TextView
import com.welveno.android.ad.repository.localcache.AdConfigCache
import com.ytkj.ytkjbrowser.R
import kotlin.jvm.internal.Ref

class ViewAnimatorListener(
    val type: Int,
    val first: Any?,
    val second: Any?
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                val showIp = first as Ref.BooleanRef
                val splashAdView = second as SplashAdView
                // This runs on every frame. The flag is cleared on the first frame where
                // businessId is non-empty, so the label is written at most once, and until then
                // each frame checks again.
                if (AdConfigCache.businessId.isNotEmpty() && showIp.element) {
                    showIp.element = false
                    splashAdView.binding.root.findViewById<TextView>(R.id.tv_ip)
                        ?.text = AdConfigCache.businessId
                }
            }
        }
    }
}
