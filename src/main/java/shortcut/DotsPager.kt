/*
 * Adapts a paged grid layout manager to the dots indicator's Pager interface. The page count and
 * the current page are read live from the manager on each access. A dot tap scrolls the manager,
 * and the manager's page listener pushes changes back into the indicator. The manager holds a
 * single page listener, so adding one replaces the old one and removing clears it.
 */
package shortcut

import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.OnPageChangeListenerHelper

/**
 * Lets a dots indicator follow the pages of a paged grid: one dot a page, the current one
 * selected, a dot tap turning to its page.
 */
class DotsPager(
    private val manager: PagerGridLayoutManager,
    private val indicator: BaseDotsIndicator,
) : BaseDotsIndicator.Pager {
    override val isNotEmpty: Boolean
        get() = count > 0
    override val currentItem: Int
        get() = manager.getCurrentPagerIndex()
    override val isEmpty: Boolean
        get() = count == 0
    override val count: Int
        get() = manager.getTotalPagerCount()

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        if (smoothScroll) manager.smoothScrollToPagerIndex(item) else manager.scrollToPagerIndex(item)
    }

    override fun removeOnPageChangeListener() {
        manager.setPagerChangedListener(null)
    }

    override fun addOnPageChangeListener(onPageChangeListenerHelper: OnPageChangeListenerHelper) {
        // A change in the page count redraws all dots. A page selection is reported as a scroll to
        // the new page with offset 0.
        manager.setPagerChangedListener(object : PagerGridLayoutManager.PagerChangedListener {
            override fun onPagerCountChanged(pagerCount: Int) {
                indicator.refreshDots()
            }

            override fun onPagerIndexSelected(prePagerIndex: Int, currentPagerIndex: Int) {
                onPageChangeListenerHelper.onPageScrolled(currentPagerIndex, 0f)
            }
        })
    }
}
