/*
 * Builds its view in code each time the fragment creates one: a padded column with a fixed title,
 * the clear-trace checkboxes and the shared sure and cancel buttons. checkboxList records ticks in
 * selectedItems. Each button is wired with ClearTracesClickAction holding this dialog, 0 for sure
 * and 1 for cancel.
 */
package com.welveno.android.rocketbrowser.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.actions.CheckboxItem
import app.ui.actions.ClearTracesClickAction
import com.welveno.android.rocketbrowser.databinding.LayoutBottomSheetConfirmBinding
import com.welveno.android.rocketbrowser.ui.BaseDialogFragment
import com.ytkj.ytkjbrowser.R
import e0.CoroutineLaunchers

/**
 * Lets the user tick the traces to clear; sure asks again (ClearTracesConfirmDialog), whose
 * confirm hands the ticked items to onClearListener.
 */
class ClearTracesDialog : BaseDialogFragment() {
    var onClearListener: ((List<CheckboxItem>) -> Any?)? = null

    val selectedItems = ArrayList<CheckboxItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundResource(R.color.dialog_background)
            setPadding(48, 48, 48, 24)
        }
        // textSize set from Kotlin is in sp, so the title is 17sp.
        content.addView(TextView(context).apply { text = "清除痕迹"; textSize = 17f })
        // onCreateView can run again on the same fragment instance, and checkboxList re-adds every
        // pre-checked item. Without this clear, items from old views would remain in the list and
        // pre-checked ones would appear twice.
        selectedItems.clear()
        content.addView(checkboxList(context, clearTraceItems(), selectedItems))
        val buttons = LayoutBottomSheetConfirmBinding.bind(inflater.inflate(R.layout.layout_bottom_sheet_confirm, content, false))
        content.addView(buttons.root)
        CoroutineLaunchers.onClick(buttons.btnSure, ClearTracesClickAction(this, 0))
        CoroutineLaunchers.onClick(buttons.btnCancel, ClearTracesClickAction(this, 1))
        return content
    }
}
