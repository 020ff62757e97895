/*
 * Shows a confirmation dialog whose sure button calls the listener and then dismisses it, and
 * whose cancel button only dismisses it. Callers set the text properties and then call
 * updateTextsAndShow, which copies them into the views before showing.
 */
package com.welveno.android.rocketbrowser.dialog

import android.content.Context
import android.view.ViewGroup
import com.welveno.android.rocketbrowser.databinding.DialogMessageConfirmBinding
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.ytkj.ytkjbrowser.R
import e0.CoroutineLaunchers

class MessageConfirmDialog(context: Context, val listener: () -> Unit) :
    QMUIBaseDialog(context, R.style.MessageDialogStyle) {
    /**
     * This is assigned once in init, from the inflated dialog_message_confirm layout.
     */
    val binding: DialogMessageConfirmBinding

    /**
     * These texts reach the title, message and buttons only through updateTextsAndShow. A plain
     * show() keeps the layout's text; a null button text keeps the button's own.
     */
    var titleText: String? = null
    var messageText: String? = null
    var sureText: String? = null
    var cancelText: String? = null

    init {
        val view = layoutInflater.inflate(R.layout.dialog_message_confirm, null, false)
        binding = DialogMessageConfirmBinding.bind(view)
        setSkinManager(QMUISkinManager.defaultInstance(context))
        setContentView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The listener runs before dismiss, so it can still read the dialog's state.
        CoroutineLaunchers.onClick(binding.btnSure) {
            listener.invoke()
            dismiss()
        }
        CoroutineLaunchers.onClick(binding.btnCancel) {
            dismiss()
        }
    }

    fun updateTextsAndShow() {
        // Title and message are assigned even when null, which clears whatever text they held.
        binding.title.text = titleText
        binding.content.text = messageText
        sureText?.let { binding.btnSure.text = it }
        cancelText?.let { binding.btnCancel.text = it }
        super.show()
    }

    /**
     * Delegates unchanged, leaving the views' current texts in place.
     */
    override fun show() {
        super.show()
    }
}
