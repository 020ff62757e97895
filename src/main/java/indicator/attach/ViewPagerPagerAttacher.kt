package indicator.attach

import androidx.viewpager.widget.ViewPager
import indicator.PageChangeListener
import indicator.PagerAttacher

internal class ViewPagerPagerAttacher(
    private val pager: ViewPager
) : PagerAttacher {

    private var listener: ViewPagerPageChangeCallback? = null

    /**
     * Zero when no adapter is set, which makes hasAdapterItems false.
     */
    override val count: Int
        get() = pager.adapter?.count ?: 0

    override val currentPosition: Int
        get() = pager.currentItem

    override fun hasAdapterItems(): Boolean = count > 0

    /**
     * The listener is stored so detachListener can remove that same instance; a later attach
     * replaces it.
     */
    override fun attachListener(listener: PageChangeListener) {
        val callback = ViewPagerPageChangeCallback(listener)
        this.listener = callback
        pager.addOnPageChangeListener(callback)
    }

    override fun setCurrentPosition(position: Int) {
        // true makes the page change scroll smoothly.
        pager.setCurrentItem(position, true)
    }

    override fun detachListener() {
        val callback = listener ?: return
        pager.removeOnPageChangeListener(callback)
    }
}
