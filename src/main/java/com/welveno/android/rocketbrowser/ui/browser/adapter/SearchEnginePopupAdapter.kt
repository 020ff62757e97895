/*
 * Binds search engines into popup rows: each row shows the name and an icon looked up by engine id
 * in BottomSheetFactory.engineIconMap, with icon_search as fallback, loaded through Coil.
 */
package com.welveno.android.rocketbrowser.ui.browser.adapter

import coil.Coil
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ytkj.ytkjbrowser.R
import app.ui.actions.BottomSheetFactory
import coil.request.ImageRequest.Builder as RequestBuilder
import entity.SearchEngine

class SearchEnginePopupAdapter : BaseQuickAdapter<SearchEngine, BaseViewHolder>(R.layout.item_search_engine_popup, null) {
    override fun convert(holder: BaseViewHolder, item: SearchEngine) {
        holder.setText(R.id.tv_title,item.name)
        val iconRes = BottomSheetFactory.engineIconMap.get(item.id, R.drawable.icon_search)
        val iconView: ImageView = holder.itemView.findViewById(R.id.iv_icon)
        val imageLoader = Coil.imageLoader(iconView.context)
        val builder = RequestBuilder(iconView.context)
        builder.data(iconRes)
        builder.target(iconView)
        val request = builder.build()
        imageLoader.enqueue(request)
        // Only the row at layout position 0 shows the check mark, so the list order must put the
        // current engine first; every other row hides it.
        val isCurrentEngine = holder.layoutPosition == 0
        holder.setVisible(R.id.iv_item_search_engine_check, isCurrentEngine)
    }
}
