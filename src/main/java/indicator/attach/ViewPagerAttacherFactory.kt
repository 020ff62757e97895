/*
 * Connects a dots indicator to a classic ViewPager. It reads the pager's PagerAdapter, registers a
 * data set observer that runs the given callback on changes, and wraps the pager in a
 * ViewPagerPagerAttacher.
 */
package indicator.attach

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator.Pager as PagerAttacher

internal class ViewPagerAttacherFactory : PagerDotsAttacher() {

    override fun getAdapterFromAttachable(attachable: Any): Any? {
        return (attachable as ViewPager).adapter
    }

    override fun registerAdapterDataChangedObserver(
        attachable: Any,
        adapter: Any,
        callback: () -> Unit
    ) {
        val viewPager = attachable as ViewPager
        // The cast throws if the adapter is not a PagerAdapter.
        val pagerAdapter = adapter as PagerAdapter
        pagerAdapter.registerDataSetObserver(
            ViewPagerDataSetObserver(callback)
        )
    }

    override fun buildPager(attachable: Any, adapter: Any): PagerAttacher {
        val viewPager = attachable as ViewPager
        val pagerAdapter = adapter as PagerAdapter
        return ViewPagerPagerAttacher(viewPager)
    }
}
