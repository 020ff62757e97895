/*
 * Creates bottom sheets that pick one UaItem from a list, either through QMUI's BottomListSheetBuilder or
 * through UaBottomSheet. It also keeps a fixed map from engine ID to icon drawable. Both factory
 * methods find the preselected entry the same way and pass it on together with the click callback.
 */
package app.ui.actions

import android.content.Context
import android.util.SparseIntArray
import android.view.LayoutInflater
import com.welveno.android.rocketbrowser.databinding.LayoutBottomSheetCancelBinding
import com.welveno.android.rocketbrowser.dialog.UaBottomSheet
import com.welveno.android.rocketbrowser.ui.BaseActivity
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetListItemModel
import com.ytkj.ytkjbrowser.R
import extensions.click
import model.UaItem

/**
 * BottomSheet 工厂：QMUI 底部列表与 UA 列表底部表单
 */
object BottomSheetFactory {
    /**
     * 引擎图标映射：ID -> 图标资源
     */
    val engineIconMap = SparseIntArray().apply {
        // IDs 1 to 6 each map to one drawable; get() on any other ID returns SparseIntArray's
        // default of 0.
        put(1, R.drawable.icon_engine_baidu)
        put(2, R.drawable.icon_engine_360)
        put(3, R.drawable.icon_engine_wuzhui)
        put(4, R.drawable.icon_engine_bing)
        put(5, R.drawable.icon_engine_kuake)
        put(6, R.drawable.icon_engine_google)
    }

    fun inflateCancelBinding(context: Context): LayoutBottomSheetCancelBinding {
        // The view is inflated with no parent and not attached, so its placement is left to the
        // caller.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_sheet_cancel, null, false)
        return LayoutBottomSheetCancelBinding.bind(view)
    }
    /**
     * 创建底部ItemSheet
     *
     *  @param onItemClick 点击事件.
     */
    fun createBottomSheet(
        activity: BaseActivity,
        list: List<UaItem>,
        onItemClick: (Any?) -> Unit
    ): QMUIBottomSheet {
        // The value is -1 when no item is selected, and the first match wins when several are; it
        // is handed to the builder unchanged.
        val checkedIndex = list.indexOfFirst { it.selected }

        val cancelBinding = inflateCancelBinding(activity)
        val builder = QMUIBottomSheet.BottomListSheetBuilder(activity, true).apply {
            setGravityCenter(true)
            setSkinManager(QMUISkinManager.defaultInstance(activity))
            setCheckedIndex(checkedIndex)
            setTitle(activity.resources.getText(R.string.text_ua_setting))
            setAllowDrag(true)
            list.forEach {
                // Entries are added in list order from each item's name (via toString) and
                // userAgent, so entry positions follow list indices.
                addItem(QMUIBottomSheetListItemModel(it.name.toString(), it.userAgent))
            }
            addContentFooterView(cancelBinding.root)
            setOnSheetItemClickListener { dialog, _, position, _ ->
                dialog.dismiss()
                onItemClick(list[position])
            }
        }
        val bottomSheet = builder.build()
        // The cancel listener needs the sheet returned by builder.build(), so it can only be attached
        // after the build.
        cancelBinding.btnCancel.click {
            bottomSheet.dismiss()
        }
        return bottomSheet
    }

    /**
     * 创建UA底部ItemSheet
     *
     * @param onItemClick 点击事件.
     */
    fun createUaBottomSheet(
        context: BaseActivity,
        items: List<UaItem>,
        onItemClick: (Any?) -> Unit
    ): UaBottomSheet {
        // The same -1 rule applies when no item is selected.
        val selectPosition = items.indexOfFirst { it.selected }
        return UaBottomSheet(context, selectPosition, items, onItemClick)
    }
}
