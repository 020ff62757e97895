/*
 * Fills each LinkItem row of a BaseQuickAdapter list from the item_new_link_item layout: convert
 * sets the icon, title and add-button state for the item and sends add clicks to the
 * ShortCutItemCallback.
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
import e0.setOnClick
import j5.ShortCutItemCallback
import model.ShortCutItem as LinkItem

class ItemLinkShortCutAdapter(val listener: ShortCutItemCallback) :
    BaseQuickAdapter<LinkItem, BaseViewHolder>(R.layout.item_new_link_item) {

    override fun convert(holder: BaseViewHolder, item: LinkItem) {
        // getViewOrNull returns null when the layout lacks that id, so each view below is set only
        // if it exists.
        val icon = holder.getViewOrNull<ImageView>(R.id.icon)
        val title = holder.getViewOrNull<TextView>(R.id.title)
        val btnAdd = holder.getViewOrNull<View>(R.id.add)

        icon?.let {
            val imageLoader = it.context.imageLoader
            val builder = ImageRequest.Builder(it.context)
            builder.data(item.icon)
            builder.target(it)
            val request = builder.build()
            imageLoader.enqueue(request)
        }
        title?.text = item.title
        btnAdd?.isSelected = item.selected
        btnAdd?.setOnClick { listener.onAddClick(item) }
    }
}
