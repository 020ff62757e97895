/*
 * Collects a title, a change callback and a list of CheckboxItem entries for a checkbox list.
 */
package app.ui.actions

import android.content.Context

/*
 * 选项列表构造器
 */
class CheckboxItemBuilder(val context: Context) {
    /** 标题（可选） */
    var title: String? = null

    /** 回调：回传当前选项与完整列表 */
    var onCheckedChange: ((CURRENT_CHECK: CheckboxItem, items: MutableList<CheckboxItem>) -> Unit)? =
        null

    val items = ArrayList<CheckboxItem>()

    /**
     * Items start unchecked and keep insertion order; duplicate names are allowed.
     */
    fun addItem(name: String, tag: Int?) {
        this.items.add(CheckboxItem(name, tag = tag))
    }
}
