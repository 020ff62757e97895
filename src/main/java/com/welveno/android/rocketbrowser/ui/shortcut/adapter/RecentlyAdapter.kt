/*
 * Binds each ShortCutItem in the recently used list. Coil loads the icon into the image view in
 * the background, the title is copied, and the add view's selected state follows item.selected. A
 * missing view id is skipped rather than failing the bind.
 */
package com.welveno.android.rocketbrowser.ui.shortcut.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.imageLoader
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ytkj.ytkjbrowser.R
import model.ShortCutItem

class RecentlyAdapter : BaseQuickAdapter<ShortCutItem, BaseViewHolder>(R.layout.item_recently) {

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
        // Both branches assign isSelected, so a recycled row never keeps the selection of the item
        // it showed before.
        add?.let {
            if (item.selected) {
                it.isSelected = true
            } else {
                it.isSelected = false
            }
        }
    }
}
