/*
 * Click handler shared by the SingleEditDialog buttons, with `type` choosing the action: 0 clears
 * the input, 1 submits it, and any other value closes the dialog.
 */
package app.ui.actions

import android.view.View
import com.welveno.android.rocketbrowser.dialog.SingleEditDialog

/**
 * 输入框清空/确认/关闭按钮的点击事件
 */
class SingleEditDialogClick(private val dialog: SingleEditDialog, private val type: Int) :
    (View) -> Unit {
    override fun invoke(view: View) {
        when (type) {
            0 -> {
                dialog.binding.content.text?.clear()
            }

            1 -> {
                // 输入内容非空时回调
                val text = dialog.binding.content.text?.toString()
                // Null or blank input is ignored and the dialog stays open; a submit never
                // dismisses it here.
                if (!text.isNullOrBlank()) {
                    dialog.listener.invoke(dialog, dialog.contentText, text)
                }
            }

            else -> dialog.dismiss()
        }
    }
}
