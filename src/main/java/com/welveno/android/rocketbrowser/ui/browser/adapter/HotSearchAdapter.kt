/*
 * Binds each SearchItem into the hot-search row as a one-based rank and its content; for example
 * layoutPosition 0 with content "abc" shows "1.abc".
 */
package com.welveno.android.rocketbrowser.ui.browser.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ytkj.ytkjbrowser.R
import entity.SearchItem

class HotSearchAdapter(data:ArrayList<SearchItem>?) : BaseQuickAdapter<SearchItem, BaseViewHolder>(R.layout.item_hot_search,data) {
    override fun convert(holder: BaseViewHolder, item: SearchItem) {
        holder.setText(R.id.content,"${holder.layoutPosition+1}.${item.content}")
    }
}
