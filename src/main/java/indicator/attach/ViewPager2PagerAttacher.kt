/*
 * Adapts a ViewPager2 to the indicator's pager interface. It takes the page count from the adapter
 * and wraps each listener in a ViewPager2 page-change callback.
 */
package indicator.attach

import androidx.viewpager2.widget.ViewPager2
import com.tbuonomo.viewpagerdotsindicator.OnPageChangeListenerHelper as PageChangeListener
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator.Pager as PagerAttacher

internal class ViewPager2PagerAttacher(
    private val pager: ViewPager2
) : PagerAttacher {

    /**
     * Holds the last registered callback so removeOnPageChangeListener can unregister it; it is
     * null until a listener is added.
     */
    private var listener: ViewPager2PageChangeCallback? = null

    /**
     * With no adapter the count is 0, so isEmpty is true and isNotEmpty is false.
     */
    override val count: Int
        get() = pager.adapter?.itemCount ?: 0

    override val currentItem: Int
        get() = pager.currentItem

    override val isNotEmpty: Boolean get() = count > 0

    override val isEmpty: Boolean get() = count == 0

    override fun addOnPageChangeListener(listener: PageChangeListener) {
        val callback = ViewPager2PageChangeCallback(listener)
        this.listener = callback
        pager.registerOnPageChangeCallback(callback)
    }

    override fun setCurrentItem(position: Int, smoothScroll: Boolean) {
        pager.setCurrentItem(position, true)
    }

    override fun removeOnPageChangeListener() {
        val callback = listener ?: return
        pager.unregisterOnPageChangeCallback(callback)
    }
}
