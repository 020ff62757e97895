/*
 * Shows the files and directories of one folder as RecyclerView rows, with an optional checkbox
 * selection mode. ListAdapter diffs incoming lists by id, then by equality. A full bind fills
 * cover, size, subtitle, name and date, then calls the holder's bind to set up the checkbox and
 * click handling. setSelection triggers a partial rebind with payload 1 that runs only the
 * holder's bind. Taps, long presses and checkbox changes all go to the ExplorerAdapterCallback;
 * only setSelection changes the adapter's own selection.
 */
package com.welveno.android.rocketbrowser.ui.explorer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.welveno.android.rocketbrowser.databinding.ItemStorageExplorerBinding
import com.welveno.android.rocketbrowser.ui.explorer.adapter.BaseFileItemAdapter
import androidx.core.view.isVisible
import android.text.format.Formatter
import com.qmuiteam.qmui.kotlin.onClick
import com.ytkj.ytkjbrowser.R
import app.file.DirectorySummaries
import dates.DateFormatter
import j3.FileItem
import java.util.Date
import r4.ExplorerAdapterCallback

class StorageExplorerAdapter(
    private val adapterCallback: ExplorerAdapterCallback
) : ListAdapter<FileItem, StorageExplorerAdapter.StorageExplorerViewHolder>(DIFF_CALLBACK) {

    /**
     * Every bind reads this, but assigning it directly redraws nothing; setSelection is the path
     * that also refreshes the rows.
     */
    var selectionMode = false
    /**
     * Holds a copy of the caller's set and is never changed by checkbox taps, so a rebind shows a
     * new check only after it comes back through setSelection; membership uses FileItem's equals
     * and hashCode.
     */
    private val selectedItems = mutableSetOf<FileItem>()

    /**
     * Copies the selection and the mode, then redraws only the checkboxes (payload 1).
     */
    fun setSelection(selectionMode: Boolean, selected: Set<FileItem>) {
        this.selectionMode = selectionMode
        selectedItems.clear()
        selectedItems.addAll(selected)
        // With itemCount 0 the range is empty and nothing is notified; otherwise every current row
        // gets payload 1, so covers and thumbnails are not reloaded.
        notifyItemRangeChanged(0, itemCount, 1)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FileItem>() {
            override fun areItemsTheSame(
                oldItem: FileItem,
                newItem: FileItem
            ): Boolean {
                // Matching ids let DiffUtil treat the row as the same item and animate a change
                // rather than a removal plus an insertion.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: FileItem,
                newItem: FileItem
            ): Boolean {
                // Uses FileItem's equals, so any difference it compares makes DiffUtil rebind the
                // row.
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: StorageExplorerViewHolder, position: Int) {
        val item = getItem(position)!!
        val isSelected = selectedItems.contains(item)

        val isDir = item.isDirectory
        holder.binding.apply {
            if (isDir) {
                // The summary is looked up by the directory's name, not its full path; a missing
                // entry yields an empty string, which hides both the subtitle and its divider.
                val summary = DirectorySummaries.summaries.getOrDefault(item.name, "")

                textDivider.isVisible = summary.isNotEmpty()
                textSubtitle.isVisible = summary.isNotEmpty()
                textSubtitle.text = summary

                // The child count is followed by a fixed suffix, so an itemCount of 12 renders as
                // 12 plus that suffix.
                textSize.text = "${item.itemCount}项"
                cover.load(R.drawable.icon_storage_dir)
            } else {
                //非文件夹项
                textDivider.visibility = View.GONE
                textSubtitle.visibility = View.GONE

                textSize.text = Formatter.formatFileSize(holder.itemView.context, item.size)
                //如果是图片,则展示图片 > 如果是其他类型则展示图标或缩略图
                if (!item.isImage() && !item.isVideo()) {
                    if (item.hasThumbnail()) {
                        val bitmap = item.thumbnail(holder.itemView.context)
                        if (bitmap != null) {
                            cover.load(bitmap)
                        } else {
                            cover.load(BaseFileItemAdapter.iconForFile(item))
                        }
                    } else {
                        cover.load(BaseFileItemAdapter.iconForFile(item))
                    }
                } else {
                    val bitmap = item.thumbnail(holder.itemView.context)
                    if (bitmap != null) {
                        cover.load(bitmap)
                    } else {
                        cover.load(item.placeholderRes)
                    }
                }
            }
            title.text = item.name
            // lastModified is treated as seconds and scaled to the milliseconds Date expects, so
            // 1700000000 becomes 1700000000000.
            textDate.text = DateFormatter.date(Date(item.lastModified * 1000))
        }
        // Runs last so the checkbox and listeners match the current selection; the payload path
        // calls this same method on its own.
        holder.bind(item, selectionMode, isSelected, adapterCallback)
    }

    class StorageExplorerViewHolder(
        val binding: ItemStorageExplorerBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val TYPE_ITEM = 0
        }

        fun bind(
            item: FileItem,
            selectionMode: Boolean,
            isSelected: Boolean,
            adapterCallback: ExplorerAdapterCallback,
        ) {
            binding.apply {
                checkbox.apply {
                    isVisible = selectionMode
                    // The old listener is removed before isChecked is set; otherwise a recycled
                    // row would report the new checked state against the item it showed before.
                    setOnCheckedChangeListener(null)
                    isChecked = isSelected
                    // From here on every toggle reaches onItemChecked, including those
                    // ToggleCheckListener makes when the row is tapped.
                    setOnCheckedChangeListener { _, checked -> adapterCallback.onItemChecked(item, checked) }
                }
                root.apply {
                    if (selectionMode) {
                        // In selection mode a tap anywhere on the row toggles the checkbox and so
                        // goes through its listener, and the long press is cleared.
                        onClick(block = ToggleCheckListener(this@StorageExplorerViewHolder))
                        setOnLongClickListener(null)
                    } else {
                        // Outside selection mode a tap goes to onItemClick and a long press to
                        // onItemLongClick.
                        onClick { adapterCallback.onItemClick(item) }
                        // Returning true consumes the long press, so no click follows it.
                        setOnLongClickListener { ItemLongClickListener(adapterCallback, item)(it); true }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StorageExplorerViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        return StorageExplorerViewHolder(
            ItemStorageExplorerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: StorageExplorerViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {

        // With no payloads, the base call falls through to the two-argument onBindViewHolder for a
        // full bind.
        if (payloads.isEmpty()) super.onBindViewHolder(
            holder,
            position,
            payloads
        ) else {
            val item = getItem(position)
            // Each payload is handled in turn: 1 rebinds only selection state, and any other value
            // runs a full bind, so merged payloads can rebind a row more than once.
            payloads.forEach { payload ->
                when (payload) {
                    1 -> holder.bind(
                        item!!,
                        selectionMode,
                        selectedItems.contains(item),
                        adapterCallback
                    )
                    else -> super.onBindViewHolder(holder, position, payloads)
                }
            }
        }
    }
}
