/*
 * Button handler for CheckboxBottomSheet: type 0 passes the sheet and its checked items to
 * onConfirm, and any other type dismisses it.
 */
package app.ui.actions

import android.view.View
import com.welveno.android.rocketbrowser.dialog.CheckboxBottomSheet

/**
 * 按钮点击事件
 * 0: 确认
 * 其他：取消
 */
class CheckboxSheetClickListener(
    private val sheet: CheckboxBottomSheet,
    private val type: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (type) {
            // 点击确认，返回当前选择的内容.
            0 -> {
                sheet.onConfirm?.let {
                    // toList hands over a separate list; confirming leaves the sheet open, and a
                    // null onConfirm means nothing happens.
                    it.invoke(sheet, sheet.checkedItems.toList())
                }
            }

            else -> sheet.dismiss()
        }
    }
}
