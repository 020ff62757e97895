package shortcut

import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.tbuonomo.viewpagerdotsindicator.OnPageChangeListenerHelper

/** Lets a DotsIndicator show and move the pages of a PagerGridLayoutManager. */
class DotsPager(
    private val manager: PagerGridLayoutManager,
    private val indicator: DotsIndicator
) : BaseDotsIndicator.Pager {

    override val isNotEmpty: Boolean get() = count > 0
    override val currentItem: Int get() = manager.getCurrentPagerIndex()
    override val isEmpty: Boolean get() = count == 0
    override val count: Int get() = manager.getTotalPagerCount()

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        if (smoothScroll) manager.smoothScrollToPagerIndex(item) else manager.scrollToPagerIndex(item)
    }

    override fun removeOnPageChangeListener() {
        manager.setPagerChangedListener(null)
    }

    override fun addOnPageChangeListener(onPageChangeListenerHelper: OnPageChangeListenerHelper) {
        manager.setPagerChangedListener(object : PagerGridLayoutManager.PagerChangedListener {
            override fun onPagerCountChanged(pagerCount: Int) = indicator.refreshDots()

            override fun onPagerIndexSelected(prePagerIndex: Int, currentPagerIndex: Int) =
                onPageChangeListenerHelper.onPageScrolled(currentPagerIndex, 0f)
        })
    }
}
