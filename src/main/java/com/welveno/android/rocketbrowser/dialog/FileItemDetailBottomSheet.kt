/*
 * Shows a bottom sheet with a file item's name, location, size and modification time, each after a
 * Chinese label. The init block inflates the detail layout and looks up every child view it needs,
 * failing on any that is missing. It then attaches the layout, applies the default skin and fills
 * in the texts from the item. The cancel button in the included action bar dismisses the sheet,
 * and a touch outside the sheet cancels it.
 */
package com.welveno.android.rocketbrowser.dialog

import android.text.format.Formatter
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import com.welveno.android.rocketbrowser.databinding.LayoutBottomSheetCancelBinding
import com.welveno.android.rocketbrowser.ui.BaseActivity
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.ytkj.ytkjbrowser.R
import dates.DateFormatter
import e0.CoroutineLaunchers
import j3.FileItem
import java.util.Date

class FileItemDetailBottomSheet(activity: BaseActivity, item: FileItem) : QMUIBottomSheet(activity, 0) {
    init {
        val contentView = layoutInflater.inflate(R.layout.layout_file_item_detail, null, false)

        // Looks up a required child view; a missing one is reported by its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(contentView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + contentView.resources.getResourceName(id)
                )

        // The action bar is an included layout, so it is bound through its own binding class, and
        // the cancel button is reached through that binding.
        val layoutBottomSheetCancelBinding =
            LayoutBottomSheetCancelBinding.bind(requireChild<View>(R.id.confirm_action_bar))
        val textDate = requireChild<AppCompatTextView>(R.id.text_date)
        val textName = requireChild<AppCompatTextView>(R.id.text_name)
        val textPath = requireChild<AppCompatTextView>(R.id.text_path)
        val textSize = requireChild<AppCompatTextView>(R.id.text_size)
        val title = requireChild<AppCompatTextView>(R.id.title)
        // All lookups run first, so a missing view throws before any content is attached to the
        // sheet.
        addContentView(contentView)

        setSkinManager(QMUISkinManager.defaultInstance(activity))

        title.text = "详情"
        textName.text = "名称：${item.name}"
        textPath.text = "位置：${item.path}"
        // Formatter.formatFileSize turns the byte count into a short string with a unit, following
        // the activity's locale.
        textSize.text = "大小：${Formatter.formatFileSize(activity, item.size)}"
        // item.lastModified is in seconds and Date wants milliseconds: 90 becomes 90000. The 1000L keeps
        // the product a Long.
        textDate.text = "时间：${DateFormatter.date(Date(item.lastModified * 1000L))}"

        CoroutineLaunchers.onClick(layoutBottomSheetCancelBinding.btnCancel) {
            dismiss()
        }
        setCanceledOnTouchOutside(true)
        // Dragging is allowed on the sheet's behaviour, together with cancelling on an outside
        // touch.
        behavior.setAllowDrag(true)
    }
}
