// Stand-in for PagerGridLayoutManager (com.shencoder.pagergridlayoutmanager, served on JitPack only): a horizontal grid that pages by rows x columns.
package com.shencoder.pagergridlayoutmanager

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

open class PagerGridLayoutManager(private var rows: Int, private val columns: Int) :
    GridLayoutManager(null, rows, RecyclerView.HORIZONTAL, false) {

    interface PagerChangedListener {
        fun onPagerCountChanged(pagerCount: Int)
        fun onPagerIndexSelected(prePagerIndex: Int, currentPagerIndex: Int)
    }

    /**
     * Only stored in this stub and has no effect, whereas the library uses it to settle touch
     * conflicts with a scrolling parent.
     */
    var isHandlingSlidingConflictsEnabled = true
    private var pagerChangedListener: PagerChangedListener? = null
    private var recyclerView: RecyclerView? = null
    private var pagerCount = 0
    private var pagerIndex = 0

    fun setPagerChangedListener(listener: PagerChangedListener?) {
        pagerChangedListener = listener
    }

    fun setRows(rows: Int) {
        this.rows = rows
        spanCount = rows
    }

    fun getTotalPagerCount(): Int = if (itemCount == 0) 0 else (itemCount - 1) / (rows * columns) + 1

    fun getCurrentPagerIndex(): Int = pagerIndex

    fun scrollToPagerIndex(index: Int) = scrollToPosition(index * rows * columns)

    fun smoothScrollToPagerIndex(index: Int) {
        recyclerView?.smoothScrollToPosition(index * rows * columns) ?: scrollToPagerIndex(index)
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
        if (view.onFlingListener == null) PagerSnapHelper().attachToRecyclerView(view)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        recyclerView = null
    }

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean =
        super.checkLayoutParams(lp) && lp!!.width == cellWidth()

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams =
        super.generateLayoutParams(lp).also { it.width = cellWidth() }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        super.generateDefaultLayoutParams().also { it.width = cellWidth() }

    private fun cellWidth() = max(1, (width - paddingLeft - paddingRight) / columns)

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        updatePager()
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) updatePager()
    }

    private fun updatePager() {
        val count = getTotalPagerCount()
        if (count != pagerCount) {
            pagerCount = count
            pagerChangedListener?.onPagerCountChanged(count)
        }
        val first = findFirstCompletelyVisibleItemPosition().takeIf { it >= 0 } ?: findFirstVisibleItemPosition()
        val index = if (first < 0) 0 else first / rows / columns
        if (index != pagerIndex) {
            val previous = pagerIndex
            pagerIndex = index
            pagerChangedListener?.onPagerIndexSelected(previous, index)
        }
    }

    companion object {
        @JvmStatic
        var isDebug = false
            private set

        @JvmStatic
        fun setDebug(debug: Boolean) {
            // Only stores the flag; this stub logs nothing, where the library writes debug logs
            // while it is set.
            isDebug = debug
        }
    }
}
