/*
 * Item-click handler for the UA list in UaBottomSheet: it records the tapped item on the sheet and
 * moves the adapter's highlight to that row.
 */
package app.ui.actions

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welveno.android.rocketbrowser.dialog.UaBottomSheet
import com.welveno.android.rocketbrowser.ui.browser.adapter.UaSetCenterAdapter
import kotlin.jvm.internal.Ref
import model.UaItem

/**
 * 列表Click
 */
class UaItemClickListener(
    private val sheet: UaBottomSheet,
    private val items: List<UaItem>,
    private val uaRef: Ref.ObjectRef<UaSetCenterAdapter?>,
    private val itemClick: (Any?) -> Unit
) : com.chad.library.adapter.base.listener.OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // getOrNull stores null for an out-of-range position instead of throwing.
        sheet.selectedItem = items.getOrNull(position)
        // While the Ref holds null, only selectedItem changes.
        uaRef.element?.selectedPosition = position
        // A full refresh redraws both the previously highlighted row and the new one.
        uaRef.element?.notifyDataSetChanged()
    }
}
