/*
 * Marks a tapped shortcut as selected and refreshes its cell. When the first category has id -1,
 * the same shortcut id is also marked across categories. The direction depends on which row was
 * tapped.
 */
package com.welveno.android.rocketbrowser.ui.shortcut.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import model.ShortCutItem

class MarkSelectedAction(
    private val item: ShortCutItem,
    private val itemAdapter: NewLinkShortCutAdapter.NewLinkItemAdapter,
    private val position: Int,
    private val parentAdapter: NewLinkShortCutAdapter,
    private val holder: BaseViewHolder
) : () -> Unit {

    override fun invoke() {
        item.selected = true
        itemAdapter.notifyItemChanged(position)
        val data = parentAdapter.data
        // data must hold at least one category here. Syncing across categories only happens when
        // the first category's id is -1.
        if (data[0].category.id == -1) {
            val adapterPosition = holder.layoutPosition
            val id = item.id
            // A tap from row 0 marks every matching id in all categories and refreshes those rows.
            // A tap from any other row updates only row 0. For example, tapping id 5 in row 3
            // marks id 5 in row 0 and notifies position 0.
            if (adapterPosition == 0) {
                data.forEachIndexed { index, shortCutUIData ->
                    shortCutUIData.shortCutList.forEach {
                        if (id == it.id) {
                            it.selected = true
                            parentAdapter.notifyItemChanged(index)
                        }
                    }
                }
            } else {
                data[0].shortCutList.forEach {
                    if (id == it.id) {
                        it.selected = true
                        parentAdapter.notifyItemChanged(0)
                    }
                }
            }
        }
    }
}
