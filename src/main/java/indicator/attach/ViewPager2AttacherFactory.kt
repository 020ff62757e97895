/*
 * Connects a dots indicator to a ViewPager2. It reads the pager's adapter, registers a data
 * observer that runs the given callback when the adapter changes, and wraps the pager in a
 * ViewPager2PagerAttacher.
 */
package indicator.attach

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator.Pager as PagerAttacher

internal class ViewPager2AttacherFactory : PagerDotsAttacher() {

    override fun getAdapterFromAttachable(attachable: Any): Any? {
        // Returns null when no adapter is set; the cast throws if the object is not a ViewPager2.
        return (attachable as ViewPager2).adapter
    }

    override fun registerAdapterDataChangedObserver(
        attachable: Any,
        adapter: Any,
        callback: () -> Unit
    ) {
        val viewPager = attachable as ViewPager2
        // The cast throws if the adapter is not a RecyclerView.Adapter.
        val recyclerAdapter = adapter as RecyclerView.Adapter<*>
        recyclerAdapter.registerAdapterDataObserver(
            ViewPager2AdapterDataObserver(callback)
        )
    }

    override fun buildPager(attachable: Any, adapter: Any): PagerAttacher {
        val viewPager = attachable as ViewPager2
        val recyclerAdapter = adapter as RecyclerView.Adapter<*>
        return ViewPager2PagerAttacher(viewPager)
    }
}
