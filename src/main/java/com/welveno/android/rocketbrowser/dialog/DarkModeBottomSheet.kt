/*
 * Fills a QMUI bottom sheet with the dark-mode choices from the dark_mode_items string array, so
 * the rows and their positions follow that array's order. A row tap goes through
 * ListItemClickListener, which is built with the listener and this sheet. The cancel button runs
 * CallbackLambda kind 7 with this sheet.
 */
package com.welveno.android.rocketbrowser.dialog

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.CallbackLambda
import app.ui.actions.ListItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.welveno.android.rocketbrowser.ui.BaseActivity
import com.ytkj.ytkjbrowser.R
import e0.CoroutineLaunchers

/**
 * Dark-mode choice: the rows light, dark and follow-system hand 0, 1 or 2 to the listener.
 */
class DarkModeBottomSheet(context: BaseActivity, listener: (Int) -> Unit) : QMUIBottomSheet(context, 0) {

    init {
        val root = layoutInflater.inflate(R.layout.layout_bottom_sheet_dark_mode, null, false)
        addContentView(root)
        // A touch outside the sheet cancels it.
        setCanceledOnTouchOutside(true)
        setSkinManager(QMUISkinManager.defaultInstance(context))
        val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dark_mode) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.tv_title, item)
            }
        }
        // toList makes a fresh list, so the adapter gets its own list of the array's strings.
        adapter.setList(context.resources.getStringArray(R.array.dark_mode_items).toList())
        adapter.setOnItemClickListener(ListItemClickListener(0, listener, this))
        root.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        CoroutineLaunchers.onClick(root.findViewById<View>(R.id.btn_cancel)) { CallbackLambda(this, 7).invoke(it) }
    }
}
