package indicator.attach

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import base.AppContextHolder
import cache.AdapterChangeCallback
import indicator.PagerAttacher

internal class ViewPagerAttacherFactory : AppContextHolder() {

    override fun adapterOf(attachable: Any): Any? {
        // Throws ClassCastException for a non-ViewPager argument; null when the pager has no
        // adapter.
        return (attachable as ViewPager).adapter
    }

    override fun registerAdapterObserver(
        attachable: Any,
        adapter: Any,
        callback: AdapterChangeCallback
    ) {
        val viewPager = attachable as ViewPager
        val pagerAdapter = adapter as PagerAdapter
        // Every call registers a new observer, so the callback hears each registered observer.
        pagerAdapter.registerDataSetObserver(
            CacheEntries(callback)
        )
    }

    override fun createAttacher(attachable: Any, adapter: Any): PagerAttacher {
        val viewPager = attachable as ViewPager
        val pagerAdapter = adapter as PagerAdapter
        // The attacher reads count from the pager's current adapter, not the adapter argument.
        return ViewPagerPagerAttacher(viewPager)
    }
}
