/*
 * Builds a QMUI bottom sheet as one vertical column: an optional title, one checkbox row per item,
 * then the shared cancel and sure buttons. checkboxList records ticks in selectedItems. Both
 * buttons go through CoroutineLaunchers.onClick to listeners holding this sheet, with 0 for sure
 * and 1 for cancel.
 */
package com.welveno.android.rocketbrowser.dialog

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.actions.CheckboxItem
import app.ui.actions.CheckboxSheetClickListener
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.welveno.android.rocketbrowser.databinding.LayoutBottomSheetConfirmBinding
import com.ytkj.ytkjbrowser.R
import e0.CoroutineLaunchers

/**
 * A bottom sheet of checkboxes with cancel and sure; sure hands the ticked items to onConfirm.
 */
class CheckboxBottomSheet(context: Context, title: String?, items: List<CheckboxItem>) : QMUIBottomSheet(context) {
    var onConfirm: ((CheckboxBottomSheet, List<CheckboxItem>) -> Unit)? = null

    val selectedItems = ArrayList<CheckboxItem>()

    /**
     * Returns the very list object held in selectedItems, not a copy, so it keeps changing as
     * boxes are ticked.
     */
    val checkedItems: List<CheckboxItem>
        get() = selectedItems

    init {
        setSkinManager(QMUISkinManager.defaultInstance(context))
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // With a null title no title view is added, and the checkbox list becomes the first row.
        title?.let { content.addView(TextView(context).apply { text = it; textSize = 17f }) }
        content.addView(checkboxList(context, items, selectedItems))
        val buttons = LayoutBottomSheetConfirmBinding.bind(layoutInflater.inflate(R.layout.layout_bottom_sheet_confirm, content, false))
        content.addView(buttons.root)
        CoroutineLaunchers.onClick(buttons.btnSure, CheckboxSheetClickListener(this, 0))
        CoroutineLaunchers.onClick(buttons.btnCancel, CheckboxSheetClickListener(this, 1))
        addContentView(content)
    }
}
