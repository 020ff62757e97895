/*
 * Binds a video row: its thumbnail (or the video placeholder), name and size, then the selection
 * state as the file rows do.
 */
package com.welveno.android.rocketbrowser.ui.explorer.adapter

import android.text.format.Formatter
import androidx.core.view.isVisible
import coil.load
import com.qmuiteam.qmui.kotlin.onClick
import com.welveno.android.rocketbrowser.databinding.ItemExplorerVideoBinding
import explorer.AdapterCallback
import explorer.ItemClickListener
import explorer.CheckChangeListener
import explorer.ExplorerItem
import explorer.FileItem
import explorer.LongClickListener

internal class ExplorerItemVideoViewHolder(
    val binding: ItemExplorerVideoBinding,
) : BaseFileItemAdapter.BaseFileItemViewHolder(binding.root) {

    override fun bind(item: ExplorerItem, isSelectionMode: Boolean, isItemSelected: Boolean, adapterCallback: AdapterCallback) {
        // An item that is not a FileItem returns before anything is bound, leaving the recycled
        // row's old content in place.
        val file = (item as? FileItem)?.file ?: return
        // Falls back to the file's default icon when no thumbnail is returned.
        binding.cover.load(file.thumbnail(itemView.context) ?: file.defaultIcon)
        binding.title.text = file.name
        // Turns the byte count into a localized size string with a unit.
        binding.textSize.text = Formatter.formatFileSize(itemView.context, file.size)
        bindSelection(item, isSelectionMode, isItemSelected, adapterCallback)
    }

    override fun bindSelection(item: ExplorerItem, isSelectionMode: Boolean, isItemSelected: Boolean, adapterCallback: AdapterCallback) {
        binding.checkBox.apply {
            isVisible = isSelectionMode
            // The old listener is detached before isChecked is set, so rebinding a recycled row
            // does not report a check change the user never made.
            setOnCheckedChangeListener(null)
            isChecked = isItemSelected
            setOnCheckedChangeListener(CheckChangeListener(adapterCallback, item, 3))
        }
        binding.root.apply {
            // In selection mode a tap toggles the checkbox, which fires the check listener, and
            // long-press is removed; otherwise tap and long-press both go to the callback.
            if (isSelectionMode) {
                onClick { binding.checkBox.toggle() }
                setOnLongClickListener(null)
            } else {
                onClick(block = ItemClickListener(adapterCallback, item, 3))
                setOnLongClickListener(LongClickListener(adapterCallback, item, 3))
            }
        }
    }
}
