/*
 * Inflates the launcher layout, checks its required children and keeps an ActivityLauncherBinding,
 * then drives the progress bar with an endless animator. inflateLayout must run before
 * startProgressAnimation, because binding is lateinit and the animator targets
 * binding.progressBar. The animator also carries a ViewAnimatorListener that fills the tv_ip label
 * from AdConfigCache once a value is available.
 */
package app.launcher

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.welveno.android.rocketbrowser.databinding.ActivityLauncherBinding
import com.qmuiteam.qmui.widget.QMUIProgressBar
import com.ytkj.ytkjbrowser.R
import kotlin.jvm.internal.Ref

class SplashAdView {
    lateinit var binding: ActivityLauncherBinding
    var animator: ObjectAnimator? = null

    fun inflateLayout(context: Context): ConstraintLayout {
        // Inflated with no parent, so the caller must attach the returned root.
        val rootView = LayoutInflater.from(context).inflate(R.layout.activity_launcher, null, false)
        // Every required child must exist, otherwise the missing id is reported.
        var missingId = R.id.image_slogan
        if (ViewBindings.findChildViewById<ImageView>(rootView, R.id.image_slogan) != null) {
            // missingId moves forward before each lookup, so the thrown message names the first
            // absent child. For example, with image_slogan and progress_bar present but no
            // splash_ad_container, it reports splash_ad_container.
            missingId = R.id.progress_bar
            val progressBar = ViewBindings.findChildViewById<QMUIProgressBar>(rootView, R.id.progress_bar)
            if (progressBar != null) {
                missingId = R.id.splash_ad_container
                val adContainer = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.splash_ad_container)
                if (adContainer != null) {
                    missingId = R.id.tv_ip
                    if (ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_ip) != null) {
                        // The layout root must be a ConstraintLayout. image_slogan and tv_ip are
                        // only checked, not stored in the binding.
                        val root = rootView as ConstraintLayout
                        binding = ActivityLauncherBinding(root, progressBar, adContainer)
                        return root
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun createView(context: Context): ConstraintLayout = inflateLayout(context)

    fun prepare() = startProgressAnimation()

    fun startProgressAnimation() {
        animator = ObjectAnimator.ofInt(
            binding.progressBar,
            "progress",
            0,
            100
        ).apply {
            // Counts progress from 0 to 100 over 10000 ms, then restarts from 0, repeating until
            // the animator is cancelled.
            duration = 10000L
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            start()
        }

        val showIp = Ref.BooleanRef().apply {
            element = true
        }

        // The shared BooleanRef starts true, which lets the listener write the label at most once.
        animator?.addUpdateListener(ViewAnimatorListener(0, showIp, this))
    }

}
