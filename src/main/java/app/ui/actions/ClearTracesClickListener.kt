/*
 * Button handler for ClearTracesConfirmDialog: type 0 closes the dialog and confirms, and any
 * other type only closes it.
 */
package app.ui.actions

import android.view.View
import com.welveno.android.rocketbrowser.dialog.ClearTracesConfirmDialog

/**
 * 清除痕迹确认弹窗的按钮点击事件
 */
class ClearTracesClickListener(
    private val dialog: ClearTracesConfirmDialog,
    private val type: Int
) :
    (View) -> Unit {
    override fun invoke(view: View) {
        when (type) {
            0 -> {
                // 隐藏 Dialog
                dialog.dismissAllowingStateLoss()
                // onConfirm runs after the dismiss; dismissAllowingStateLoss does not throw if the
                // host's state has already been saved.
                dialog.onConfirm.invoke()
            }

            else -> dialog.dismissAllowingStateLoss()
        }
    }
}
