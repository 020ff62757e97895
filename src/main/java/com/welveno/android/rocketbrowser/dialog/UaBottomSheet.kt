/*
 * Shows the UA choices in a QMUI bottom sheet, with the adapter opening on selectPosition. Row
 * taps go to UaItemClickListener, which gets this sheet, the items, a holder for the adapter and
 * onItemClick. Sure runs ClickAction kind 1, and cancel runs CallbackLambda kind 12.
 */
package com.welveno.android.rocketbrowser.dialog

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.CallbackLambda
import app.ui.actions.ClickAction
import app.ui.actions.UaItemClickListener
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.welveno.android.rocketbrowser.ui.BaseActivity
import com.welveno.android.rocketbrowser.ui.browser.adapter.UaSetCenterAdapter
import com.ytkj.ytkjbrowser.R
import e0.CoroutineLaunchers
import kotlin.jvm.internal.Ref
import model.UaItem

/**
 * UA choice: a tap marks a row, the sure button hands the marked item to onItemClick.
 */
class UaBottomSheet(
    context: BaseActivity,
    selectPosition: Int,
    items: List<UaItem>,
    onItemClick: (Any?) -> Unit
) : QMUIBottomSheet(context, 0) {

    /**
     * getOrNull gives null instead of throwing when selectPosition lies outside the list, e.g. -1
     * or items.size.
     */
    var selectedItem: UaItem? = items.getOrNull(selectPosition)

    init {
        val root = layoutInflater.inflate(R.layout.layout_bottom_sheet_ua, null, false)
        addContentView(root)
        setCanceledOnTouchOutside(true)
        setSkinManager(QMUISkinManager.defaultInstance(context))
        // The listener is built inside apply, before the adapter is assigned, so it is given this
        // holder instead. element is null during apply and is set once apply returns, before any
        // tap can arrive.
        val uaRef = Ref.ObjectRef<UaSetCenterAdapter?>()
        uaRef.element = UaSetCenterAdapter().apply {
            selectedPosition = selectPosition
            setList(items)
            setOnItemClickListener(UaItemClickListener(this@UaBottomSheet, items, uaRef, onItemClick))
        }
        root.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = uaRef.element
        }
        CoroutineLaunchers.onClick(root.findViewById<View>(R.id.btn_sure)) { ClickAction(1, this, onItemClick).invoke(it) }
        CoroutineLaunchers.onClick(root.findViewById<View>(R.id.btn_cancel)) { CallbackLambda(this, 12).invoke(it) }
    }
}
