/*
 * Binds each SearchItem to the hot-news row layout, showing only its content text in tv_content;
 * the list data comes through the base adapter.
 */
package com.welveno.android.rocketbrowser.ui.browser.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ytkj.ytkjbrowser.R
import entity.SearchItem

class HomeHotNewsAdapter : BaseQuickAdapter<SearchItem, BaseViewHolder>(R.layout.item_home_hot_news) {
    override fun convert(holder: BaseViewHolder, item: SearchItem) {
        holder.setText(R.id.tv_content,item.content)
    }
}
