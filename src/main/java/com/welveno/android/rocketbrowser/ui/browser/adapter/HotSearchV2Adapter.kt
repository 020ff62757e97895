/*
 * Binds hot-search rows with the item's content and a source badge chosen by sourceType: values 1,
 * 4 and 5 each set a fixed label and fill color and show the badge, and any other value hides it.
 */
package com.welveno.android.rocketbrowser.ui.browser.adapter

import android.graphics.Color
import android.view.View
import com.allen.library.shape.ShapeTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ytkj.ytkjbrowser.R
import entity.SearchItem

class HotSearchV2Adapter(data: ArrayList<SearchItem>?)
    : BaseQuickAdapter<SearchItem, BaseViewHolder>(R.layout.item_hot_search_v2,data) {
    override fun convert(holder: BaseViewHolder, item: SearchItem) {
        holder.setText(R.id.content,item.content)
        val type = holder.getViewOrNull<ShapeTextView>(R.id.type)
        when(item.sourceType){
            1->{
                type?.text = "微博"
                // The shape builder's solid color is changed and applyTo writes the new background
                // back to the same view; if the view or builder is null the chain does nothing.
                type?.shapeBuilder?.apply { solidColor = Color.parseColor("#FFA600") }?.applyTo(type)
                // VISIBLE is set again in every branch because a recycled row may still carry GONE
                // from an item with another sourceType.
                type?.visibility = View.VISIBLE
            }
            4->{
                type?.text="百度"
                type?.shapeBuilder?.apply { solidColor = Color.parseColor("#FF0000") }?.applyTo(type)
                type?.visibility = View.VISIBLE
            }
            5->{
                type?.text="头条"
                type?.shapeBuilder?.apply { solidColor = Color.parseColor("#0078FF") }?.applyTo(type)
                type?.visibility = View.VISIBLE
            }
            else->{
                type?.visibility = View.GONE
            }
        }
    }
}
