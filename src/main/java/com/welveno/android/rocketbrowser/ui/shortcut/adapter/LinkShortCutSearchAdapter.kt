/*
 * Binds each ShortCutItem of a search-result list to one row. Coil loads the icon into the image
 * view in the background, and the title, url and add marker come straight from the item. Every
 * view is looked up with getViewOrNull, so a layout that lacks any of these ids still binds the
 * views it does have.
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

class LinkShortCutSearchAdapter :
    BaseQuickAdapter<ShortCutItem, BaseViewHolder>(R.layout.item_link_short_cut_search) {

    override fun convert(holder: BaseViewHolder, item: ShortCutItem) {
        val icon = holder.getViewOrNull<ImageView>(R.id.icon)
        val title = holder.getViewOrNull<TextView>(R.id.title)
        val url = holder.getViewOrNull<TextView>(R.id.url)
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
        url?.text = item.url
        // The add view's selected state is set from item.selected on every bind, so a recycled row
        // never keeps the mark of the item it showed before.
        add?.isSelected = item.selected
    }
}
