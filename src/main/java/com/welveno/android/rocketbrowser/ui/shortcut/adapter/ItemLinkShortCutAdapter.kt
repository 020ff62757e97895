/*
 * Fills each LinkItem row of a BaseQuickAdapter list from the item_new_link_item layout: convert
 * sets the icon, title and add-button state for the item and sends add clicks to the
 * ShortCutItemCallback.
 */
package com.welveno.android.rocketbrowser.ui.shortcut.adapter

import a9.n_2
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ytkj.ytkjbrowser.R
import e0.setOnClick
import j5.ShortCutItemCallback
import r3.LinkItem
import s.f

class ItemLinkShortCutAdapter(private val linkItemCallback: ShortCutItemCallback) :
    BaseQuickAdapter<LinkItem, BaseViewHolder>(R.layout.item_new_link_item) {

    override fun convert(holder: BaseViewHolder, item: LinkItem) {
        // getViewOrNull returns null when the layout lacks that id, so each view below is set only
        // if it exists.
        val icon = holder.getViewOrNull<ImageView>(R.id.icon)
        val title = holder.getViewOrNull<TextView>(R.id.title)
        val btnAdd = holder.getViewOrNull<View>(R.id.add)

        icon?.let {
            val imageLoader = n_2.A(it.context)
            val builder = f(it.context)
            builder.c_3 = item.icon
            builder.b(it)
            val request = builder.a()
            (imageLoader as j.n_2).b(request)
        }
        title?.text = item.title
        btnAdd?.isSelected = item.selected
        btnAdd?.setOnClick { linkItemCallback.onAddClick(item) }
    }
}
