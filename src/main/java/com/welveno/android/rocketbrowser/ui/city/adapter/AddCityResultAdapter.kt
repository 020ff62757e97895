/*
 * Binds search results. Rows of itemType 0 show city and province, and rows of itemType 1 are ad
 * slots filled through AutoReleaseRegistry.loadNativeAd.
 */
package com.welveno.android.rocketbrowser.ui.city.adapter

import android.app.Activity
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ytkj.ytkjbrowser.R
import h4.CityItem
import o2.AutoReleaseRegistry

class AddCityResultAdapter : BaseMultiItemQuickAdapter<CityItem, BaseViewHolder>() {
    init {
        addItemType(0, R.layout.item_add_city_result_content)
        addItemType(1, R.layout.item_ad_city)
    }

    override fun convert(holder: BaseViewHolder, item: CityItem) {
        when (item.itemType) {
            0 -> {
                holder.setText(R.id.tv_city, item.city)
                holder.setText(R.id.tv_province, item.province)
            }
            1 -> {
                // This runs on every bind of an ad row, so a recycled row loads again. The cast
                // needs the RecyclerView's context to be an Activity, or it throws
                // ClassCastException.
                AutoReleaseRegistry.loadNativeAd(
                    context as Activity,
                    holder.getView<ViewGroup>(R.id.view_ad)
                )
            }
        }
    }
}
