/*
 * Binds each hot city from SearchCityViewModel.hotCities to one grid cell that shows only the city
 * name.
 */
package com.welveno.android.rocketbrowser.ui.city.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ytkj.ytkjbrowser.R
import h4.CityItem

class AddCityHotAdapter : BaseQuickAdapter<CityItem, BaseViewHolder>(R.layout.item_add_city_hot) {
    override fun convert(holder: BaseViewHolder, item: CityItem) {
        holder.setText(R.id.tv_city, item.city)
    }
}
