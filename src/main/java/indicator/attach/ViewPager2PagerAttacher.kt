package indicator.attach

import androidx.viewpager2.widget.ViewPager2
import indicator.PageChangeListener
import indicator.PagerAttacher

internal class ViewPager2PagerAttacher(
    private val pager: ViewPager2
) : PagerAttacher {

    private var listener: ViewPager2PageChangeCallback? = null

    /**
     * Zero when no adapter is set, which makes hasAdapterItems false.
     */
    override val count: Int
        get() = pager.adapter?.itemCount ?: 0

    override val currentPosition: Int
        get() = pager.currentItem

    override fun hasAdapterItems(): Boolean = count > 0

    /**
     * The callback is stored so detachListener can unregister that same instance; a later attach
     * replaces it.
     */
    override fun attachListener(listener: PageChangeListener) {
        val callback = ViewPager2PageChangeCallback(listener)
        this.listener = callback
        pager.registerOnPageChangeCallback(callback)
    }

    override fun setCurrentPosition(position: Int) {
        // true makes the page change scroll smoothly.
        pager.setCurrentItem(position, true)
    }

    override fun detachListener() {
        val callback = listener ?: return
        pager.unregisterOnPageChangeCallback(callback)
    }
}
