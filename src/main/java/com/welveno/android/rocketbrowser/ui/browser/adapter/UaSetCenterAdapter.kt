/*
 * Lists user-agent items by name and shows the check mark only on the row at selectedPosition,
 * which starts at 0. Changing that field redraws nothing until the adapter is notified.
 */
package com.welveno.android.rocketbrowser.ui.browser.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ytkj.ytkjbrowser.R
import model.UaItem

class UaSetCenterAdapter :
    BaseQuickAdapter<UaItem, BaseViewHolder>(R.layout.item_us_set_center) {

    var selectedPosition: Int = 0

    override fun convert(holder: BaseViewHolder, item: UaItem) {
        holder.setText(R.id.tv_title, item.name)
        holder.setVisible(R.id.iv_item_us_set_center_check, selectedPosition == holder.layoutPosition)
    }
}
