/*
 * Shows shortcut categories as rows, and each row holds a nested, paged grid of that category's
 * shortcuts. convert sizes the inner RecyclerView from the shortcut count. It then attaches a
 * two-column PagerGridLayoutManager, a fresh NewLinkItemAdapter and a dots indicator, and sends
 * taps on an item's add view to the constructor callback. The callback gets the tapped item plus a
 * MarkSelectedAction that the caller may run to mark that item selected and refresh the affected
 * rows.
 */
package com.welveno.android.rocketbrowser.ui.shortcut.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welveno.android.repository.uidata.ShortCutUIData
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.ytkj.ytkjbrowser.R
import model.ShortCutItem
import shortcut.DotsPager
import util.dpToPx

class NewLinkShortCutAdapter(private val callback: (ShortCutItem, () -> Unit) -> Unit) :
    BaseQuickAdapter<ShortCutUIData, BaseViewHolder>(R.layout.item_new_link_short_cut) {

    /**
     * This callback ignores both arguments, so a tap on add does nothing and the selection action
     * is never run.
     */
    constructor() : this({ _, _ -> })

    override fun convert(holder: BaseViewHolder, item: ShortCutUIData) {
        val title = holder.getViewOrNull<TextView>(R.id.title)
        val recyclerView = holder.getViewOrNull<RecyclerView>(R.id.recycler_view)
        val indicator = holder.getViewOrNull<DotsIndicator>(R.id.dots_indicator)
        title?.text = item.category.title
        recyclerView?.let { rv ->
            val count = item.shortCutList.size
            // Rows grow with the count, up to three: 2 items give 1 row, 4 give 2 and 7 give 3. A
            // count of 0 also falls into else and gives 3 rows.
            val rows = when (count) {
                in 1..2 -> 1
                in 3..4 -> 2
                else -> 3
            }
            val itemHeight = 55.dpToPx(rv.context)
            val params = rv.layoutParams
            // The height is fixed at rows times 55dp, so 2 rows give 110dp and the grid never
            // sizes itself to its content.
            params.height = itemHeight * rows
            rv.layoutParams = params
            // A new adapter and layout manager are built on every bind, so nothing from an earlier
            // category carries over when a holder is reused.
            val adapter = NewLinkItemAdapter()
            val pagerGridManager = PagerGridLayoutManager(rows, 2)
            pagerGridManager.isHandlingSlidingConflictsEnabled = true
            indicator?.pager = DotsPager(pagerGridManager, indicator)
            // Up to six items fit on one page of at most three rows by two columns, so the dots
            // are hidden. Seven or more need a second page.
            if (item.shortCutList.size <= 6) {
                indicator?.visibility = View.GONE
            } else {
                indicator?.visibility = View.VISIBLE
            }
            rv.layoutManager = pagerGridManager
            rv.adapter = adapter
            adapter.setList(item.shortCutList)
            adapter.addChildClickViewIds(R.id.add)
            // position indexes this category's inner adapter. It is passed on with this outer
            // adapter and the holder so the selection can also be reflected in other rows.
            adapter.setOnItemChildClickListener { _, _, position ->
                val shortCut = adapter.getItem(position)
                callback(shortCut, MarkSelectedAction(shortCut, adapter, position, this, holder))
            }
        }
    }

    /**
     * Binds one shortcut cell inside a category grid: Coil loads the icon, the title is set and
     * the add view's selected state follows item.selected.
     */
    class NewLinkItemAdapter :
        BaseQuickAdapter<ShortCutItem, BaseViewHolder>(R.layout.item_new_link_item) {

        override fun convert(holder: BaseViewHolder, item: ShortCutItem) {
            val icon = holder.getViewOrNull<ImageView>(R.id.icon)
            val title = holder.getViewOrNull<TextView>(R.id.title)
            val add = holder.getViewOrNull<View>(R.id.add)
            if (icon != null) {
                icon.context.imageLoader.enqueue(
                    ImageRequest.Builder(icon.context)
                        .data(item.icon)
                        .target(icon)
                        .build()
                )
            }
            title?.text = item.title
            add?.let {
                if (item.selected) {
                    it.isSelected = true
                } else {
                    it.isSelected = false
                }
            }
        }
    }
}
