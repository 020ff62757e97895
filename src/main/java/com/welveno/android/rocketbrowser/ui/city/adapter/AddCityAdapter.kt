/*
 * Binds the city-picker list that SearchCityViewModel.load builds. Header items of itemType 2 show
 * their content, which is the letter, and city items of itemType 0 show city and province.
 */
package com.welveno.android.rocketbrowser.ui.city.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ytkj.ytkjbrowser.R
import h4.CityItem

class AddCityAdapter : BaseMultiItemQuickAdapter<CityItem, BaseViewHolder>() {
    init {
        addItemType(0, R.layout.item_add_city_content)
        addItemType(2, R.layout.item_add_city_group)
    }

    override fun convert(holder: BaseViewHolder, item: CityItem) {
        when (item.itemType) {
            0 -> {
                holder.setText(R.id.tv_city, item.city)
                holder.setText(R.id.tv_province, item.province)
                // The divider is hidden only on the row at the last data position, so the final
                // city has no line under it.
                holder.setGone(R.id.line, holder.layoutPosition == (data.size - 1))
            }
            2 -> {
                val content = item.content
                holder.setText(R.id.tv_content, content)
            }
        }
    }
}
