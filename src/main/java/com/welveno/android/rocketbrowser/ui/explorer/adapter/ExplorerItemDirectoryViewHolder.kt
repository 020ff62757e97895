/*
 * Binds a directory row of the explorer list: name, folder icon, item count and date, then
 * bindSelection, which sets the checkbox and the row's click handlers from the selection mode.
 */
package com.welveno.android.rocketbrowser.ui.explorer.adapter

import coil.load
import com.welveno.android.rocketbrowser.databinding.ItemExplorerFileBinding
import com.ytkj.ytkjbrowser.R
import dates.DateFormatter
import java.util.Date

import androidx.core.view.isVisible
import com.qmuiteam.qmui.kotlin.onClick

import explorer.AdapterCallback
import explorer.ItemClickListener
import explorer.CheckChangeListener
import explorer.ExplorerItem
import explorer.FileItem
import explorer.LongClickListener

internal class ExplorerItemDirectoryViewHolder(
    val binding: ItemExplorerFileBinding,
) : BaseFileItemAdapter.BaseFileItemViewHolder(binding.root) {

    override fun bind(
        item: ExplorerItem,
        isSelectionMode: Boolean,
        isItemSelected: Boolean,
        adapterCallback: AdapterCallback,
    ) {
        if (item !is FileItem) return

        binding.title.text = item.file.name
        binding.cover.load(R.drawable.icon_storage_dir)
        binding.textSize.text = "${item.file.itemCount}项"
        binding.textDate.text = DateFormatter.date(Date(item.file.lastModified * 1000L))

        bindSelection(item, isSelectionMode, isItemSelected, adapterCallback)
    }

    override fun bindSelection(item: ExplorerItem, isSelectionMode: Boolean, isItemSelected: Boolean, adapterCallback: AdapterCallback) {
        binding.apply {
            checkbox.isVisible = isSelectionMode

            checkbox.apply {
                // Detaching the listener before setting isChecked keeps a recycled row from
                // reporting the new state through the previous item's listener.
                setOnCheckedChangeListener(null)
                isChecked = isItemSelected
                setOnCheckedChangeListener(
                    CheckChangeListener(adapterCallback, item, 0)
                )
            }

            root.apply {
                // In selection mode a tap toggles the checkbox, which fires CheckChangeListener,
                // and long press is turned off. Otherwise tap and long press go to ItemClickListener
                // and LongClickListener.
                if (isSelectionMode) {
                    onClick {
                        checkbox.toggle()
                    }
                    setOnLongClickListener(null)
                } else {
                    onClick(block = ItemClickListener(adapterCallback, item, 0))
                    setOnLongClickListener(LongClickListener(adapterCallback, item, 0))
                }
            }
        }
    }
}
