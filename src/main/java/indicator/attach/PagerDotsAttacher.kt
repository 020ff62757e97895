package indicator.attach

import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator

/**
 * What a dots indicator needs from a kind of pager (dotsindicator's own attacher base class is
 * internal to the library): its adapter, a watch on the adapter's data, and the pager it follows.
 */
internal abstract class PagerDotsAttacher {
    abstract fun getAdapterFromAttachable(attachable: Any): Any?

    abstract fun registerAdapterDataChangedObserver(attachable: Any, adapter: Any, callback: () -> Unit)

    abstract fun buildPager(attachable: Any, adapter: Any): BaseDotsIndicator.Pager
}
