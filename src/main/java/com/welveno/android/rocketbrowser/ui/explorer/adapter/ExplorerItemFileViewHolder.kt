/*
 * Binds a regular file row. It picks a cover from a thumbnail or an icon, fills in the name, size
 * and date text, and then applies the selection state through bindSelection. The adapter also
 * calls bindSelection on its own for selection payloads. Checkbox and click handling match the
 * directory holder, but the listeners are given 1 where that holder passes 0.
 */
package com.welveno.android.rocketbrowser.ui.explorer.adapter

import coil.load

import com.welveno.android.rocketbrowser.databinding.ItemExplorerFileBinding

import androidx.core.view.isVisible
import com.qmuiteam.qmui.kotlin.onClick

import android.text.format.Formatter
import dates.DateFormatter


import explorer.AdapterCallback
import explorer.ItemClickListener
import explorer.CheckChangeListener
import explorer.ExplorerItem
import explorer.FileItem
import explorer.LongClickListener

import java.util.Date

internal class ExplorerItemFileViewHolder(
    val binding: ItemExplorerFileBinding,
) : BaseFileItemAdapter.BaseFileItemViewHolder(binding.root) {

    override fun bind(
        item: ExplorerItem,
        isSelectionMode: Boolean,
        isItemSelected: Boolean,
        adapterCallback: AdapterCallback,
    ) {
        val fileItem = item as? FileItem ?: return
        val storageItem = fileItem.file

        binding.apply {
            when {
                // Images and videos try a thumbnail first and fall back to the item's defaultIcon
                // when thumbnail returns null.
                storageItem.isVideo() || storageItem.isImage() -> {
                    val thumbnail = storageItem.thumbnail(itemView.context)
                    if (thumbnail != null) {
                        cover.load(thumbnail)
                    } else {
                        cover.load(storageItem.defaultIcon)
                    }
                }

                // Other files that report a thumbnail fall back to the FileIcons icon instead, the
                // same image that files without a thumbnail get.
                storageItem.hasThumbnail() -> {
                    val thumnail = storageItem.thumbnail(itemView.context)
                    if (thumnail != null) {
                        cover.load(thumnail)
                    } else {
                        cover.load(BaseFileItemAdapter.iconForFile(storageItem))
                    }
                }

                else -> {
                    cover.load(BaseFileItemAdapter.iconForFile(storageItem))
                }
            }

            title.text = storageItem.name

            textSize.text = Formatter.formatFileSize(itemView.context, storageItem.size)

            // Date takes milliseconds, so modified is multiplied by 1000 as a seconds value. For
            // example, 1,700,000,000 becomes 1,700,000,000,000 ms.
            textDate.text = DateFormatter.date(Date(storageItem.lastModified * 1000L))
        }

        bindSelection(item, isSelectionMode, isItemSelected, adapterCallback)
    }

    override fun bindSelection(item: ExplorerItem, isSelectionMode: Boolean, isItemSelected: Boolean, adapterCallback: AdapterCallback) {
        binding.apply {
            checkbox.isVisible = isSelectionMode

            checkbox.apply {
                // Clearing the listener first stops the isChecked write from reaching a listener
                // bound to an earlier item.
                setOnCheckedChangeListener(null)
                isChecked = isItemSelected
                setOnCheckedChangeListener(CheckChangeListener(adapterCallback, item, 1))
            }

            root.apply {
                if (isSelectionMode) {
                    onClick {
                        checkbox.toggle()
                    }
                    setOnLongClickListener(null)
                } else {
                    onClick(block = ItemClickListener(adapterCallback, item, 1))
                    setOnLongClickListener(LongClickListener(adapterCallback, item, 1))
                }
            }
        }
    }
}
