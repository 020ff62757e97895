/*
 * Binds an image grid cell. It loads the file's thumbnail into imageContainer, then shows the
 * selection with a checkbox and with inset padding. bindSelection also runs on its own for the
 * adapter's selection payload, so the padding follows the selection without reloading the image.
 */
package com.welveno.android.rocketbrowser.ui.explorer.adapter

import androidx.core.view.updatePadding

import coil.load

import com.welveno.android.rocketbrowser.databinding.ItemExplorerImageBinding

import androidx.core.view.isVisible
import com.qmuiteam.qmui.kotlin.onClick

import explorer.AdapterCallback
import explorer.ItemClickListener
import explorer.ExplorerItem
import explorer.FileItem
import explorer.ImageCheckListener
import explorer.LongClickListener

internal class ExplorerItemImageViewHolder(
    val binding: ItemExplorerImageBinding,
) : BaseFileItemAdapter.BaseFileItemViewHolder(binding.root) {

    override fun bind(
        item: ExplorerItem,
        isSelectionMode: Boolean,
        isItemSelected: Boolean,
        adapterCallback: AdapterCallback,
    ) {
        val fileItem = item as? FileItem ?: return

        binding.imageContainer.setRatio(1, 1)
        // The thumbnail result is passed to load directly, with no fallback icon when it is null.
        binding.image.load(fileItem.file.thumbnail(itemView.context))

        bindSelection(item, isSelectionMode, isItemSelected, adapterCallback)
    }

    override fun bindSelection(item: ExplorerItem, isSelectionMode: Boolean, isItemSelected: Boolean, adapterCallback: AdapterCallback) {
        binding.apply {
            checkbox.isVisible = isSelectionMode

            checkbox.apply {
                setOnCheckedChangeListener(null)
                isChecked = isItemSelected
            }

            // A selected cell shrinks the image with a 16 dp inset converted to pixels. For
            // example, density 2.75 gives (16 × 2.75).toInt() = 44 px on each side, and an
            // unselected cell gets 0.
            val padding = if (isItemSelected) {
                val scale: Float = itemView.context.resources.displayMetrics.density
                (16 * scale).toInt()
            } else {
                0
            }

            imageContainer.updatePadding(
                left = padding,
                right = padding,
                top = padding,
                bottom = padding
            )

            // This listener is attached only after isChecked and the padding are set, so those
            // writes trigger no callback. It receives this holder as well as the item.
            checkbox.setOnCheckedChangeListener(
                ImageCheckListener(0, this@ExplorerItemImageViewHolder, adapterCallback, item)
            )

            root.apply {
                if (isSelectionMode) {
                    onClick {
                        checkbox.toggle()
                    }
                    setOnLongClickListener(null)
                } else {
                    onClick(block = ItemClickListener(adapterCallback, item, 2))
                    setOnLongClickListener(LongClickListener(adapterCallback, item, 2))
                }
            }
        }
    }
}
