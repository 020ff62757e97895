/*
 * Click listener whose mode picks the target. Modes 0 and 1 treat the container as a ViewPager2
 * and jump without animation to pos + 1. Other modes treat it as a DotsIndicator and smooth-scroll
 * its pager to pos.
 */
package app.browser.handlers

import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

class PagerClickListener(
    private val container: ViewGroup,
    private val pos: Int,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        var c = pos
        when (mode) {
            0 -> {
                val vp = container as ViewPager2
                vp.setCurrentItem(c + 1, false)
            }
            1 -> {
                val vp = container as ViewPager2
                vp.setCurrentItem(c + 1, false)
            }
            else -> {
                val indicator = container as DotsIndicator
                if (indicator.dotsClickable) {
                    val pager = indicator.pager
                    // A missing pager counts as zero pages, so nothing moves; with 3 pages, pos 3
                    // is ignored and pos 2 scrolls.
                    if (c < if (pager != null) pager.count else 0) {
                        indicator.pager!!.setCurrentItem(c, true)
                    }
                }
            }
        }
    }
}
