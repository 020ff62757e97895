/*
 * Adapts a classic ViewPager to the indicator's pager interface. It takes the page count from the
 * PagerAdapter's count and wraps each listener in a ViewPager page-change callback.
 */
package indicator.attach

import androidx.viewpager.widget.ViewPager
import com.tbuonomo.viewpagerdotsindicator.OnPageChangeListenerHelper as PageChangeListener
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator.Pager as PagerAttacher

internal class ViewPagerPagerAttacher(
    private val pager: ViewPager
) : PagerAttacher {

    /**
     * Keeps the last added callback so removeOnPageChangeListener can detach it; removal does
     * nothing while it is null.
     */
    private var listener: ViewPagerPageChangeCallback? = null

    /**
     * Falls back to 0 pages when no adapter is set, which makes isEmpty true and isNotEmpty false.
     */
    override val count: Int
        get() = pager.adapter?.count ?: 0

    override val currentItem: Int
        get() = pager.currentItem

    override val isNotEmpty: Boolean get() = count > 0

    override val isEmpty: Boolean get() = count == 0

    override fun addOnPageChangeListener(listener: PageChangeListener) {
        val callback = ViewPagerPageChangeCallback(listener)
        this.listener = callback
        pager.addOnPageChangeListener(callback)
    }

    override fun setCurrentItem(position: Int, smoothScroll: Boolean) {
        pager.setCurrentItem(position, true)
    }

    override fun removeOnPageChangeListener() {
        val callback = listener ?: return
        pager.removeOnPageChangeListener(callback)
    }
}
