/*
 * Forwards a checkbox change to one of two callback shapes, chosen by `type`. Type 0 expects a
 * (CheckboxItem, Boolean) function with a CheckboxItem target. Any other value expects an
 * AdapterCallback with a StorageItem target.
 */
package app.ui.actions

import android.widget.CompoundButton
import explorer.AdapterCallback
import explorer.ExplorerItem

/**
 * RecycleView CheckBox 改变事件点击
 */
class CheckedChangeListener(
    private val type: Int,
    private val callback: Any?,
    private val target: Any?
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val onCheckedChange = callback as ((CheckboxItem, Boolean) -> Unit)
                val item = target as CheckboxItem
                onCheckedChange(item, isChecked)
            }

            else -> {
                val listener = callback as AdapterCallback
                listener.onItemChecked(target as ExplorerItem, isChecked)
            }
        }
    }
}
