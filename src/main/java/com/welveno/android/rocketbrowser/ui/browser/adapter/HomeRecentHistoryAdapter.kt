/*
 * Binds history entries to rows: shows the entry title, decodes its Base64 icon into a bitmap, and
 * loads either that bitmap or a default link drawable into the icon view through Coil. A click
 * listener on the whole row runs a ClickAction built with code 6, this adapter and the entry.
 */
package com.welveno.android.rocketbrowser.ui.browser.adapter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.widget.ImageView
import android.widget.TextView
import coil.Coil
import app.favorites.HistoryEntry
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ytkj.ytkjbrowser.R
import e0.CoroutineLaunchers
import app.ui.actions.ClickAction
import coil.request.ImageRequest.Builder as RequestBuilder

class HomeRecentHistoryAdapter protected constructor(): BaseQuickAdapter<HistoryEntry, BaseViewHolder>(0) {
    override fun convert(
        holder: BaseViewHolder,
        item: HistoryEntry
    ) {
        val ivHomeRecentHistoryIcon = holder.getViewOrNull<ImageView>(R.id.iv_home_recent_history_icon)
        val tvHomeRecentHistoryIcon = holder.getViewOrNull<TextView>(R.id.tv_home_recent_history_title)
        var bitmap: Bitmap? = null
        val entity = item.item
        tvHomeRecentHistoryIcon?.text = entity?.title
        // Only the part after the last comma is decoded, so for "a,b,c" just "c" is decoded;
        // Base64.decode throws IllegalArgumentException on malformed input.
        entity?.icon?.let { icon ->
            // the icon may carry a prefix separated by a comma
            val bytes = if(icon.contains(",")) Base64.decode(icon.split(",").last(), Base64.DEFAULT)
            else Base64.decode(icon, Base64.DEFAULT)
            // decodeByteArray returns null when the bytes are not a decodable image, and a null
            // entity or icon also leaves bitmap null; both cases load the default link drawable
            // below.
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }
        //判断是否解码成功
        if(bitmap==null){
            if (ivHomeRecentHistoryIcon != null) {
                val imageLoader = Coil.imageLoader(ivHomeRecentHistoryIcon.context)
                val builder = RequestBuilder(ivHomeRecentHistoryIcon.context)
                builder.data(R.drawable.icon_default_link)
                builder.target(ivHomeRecentHistoryIcon)
                val request = builder.build()
                imageLoader.enqueue(request)
            }
        }else if (ivHomeRecentHistoryIcon != null) {
            val imageLoader = Coil.imageLoader(ivHomeRecentHistoryIcon.context)
            val builder = RequestBuilder(ivHomeRecentHistoryIcon.context)
            builder.data(bitmap)
            builder.target(ivHomeRecentHistoryIcon)
            val request = builder.build()
            imageLoader.enqueue(request)
        }
        CoroutineLaunchers.click(holder.itemView) { ClickAction(6, this, item).invoke(it) }
    }
}
