/*
 * Drives a RecyclerView list of explorer rows that mixes title headers and file entries, choosing
 * one of five row layouts per item and binding each row through a shared holder contract.
 * ListAdapter diffs each submitted list with diffCallback, so only changed rows rebind. Selection
 * mode and the selected set are kept here, not in the holders. Changing either sends
 * HOLDER_ACTION_CHANGE_SELECTION_MODE to every row, and the payload overload of onBindViewHolder
 * answers it with bindSelection instead of a full bind, so covers and text are not reloaded.
 */
package com.welveno.android.rocketbrowser.ui.explorer.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.MimeTypeFilter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.welveno.android.rocketbrowser.databinding.ItemExplorerFileBinding
import com.welveno.android.rocketbrowser.databinding.ItemExplorerImageBinding
import com.welveno.android.rocketbrowser.databinding.ItemExplorerTitleBinding
import com.welveno.android.rocketbrowser.databinding.ItemExplorerVideoBinding
import com.ytkj.ytkjbrowser.R

import j3.FileItem as StorageItem

import explorer.AdapterCallback
import explorer.ExplorerItem
import explorer.FileItem
import explorer.TitleItem

abstract class BaseFileItemAdapter(
    private val adapterCallback: AdapterCallback,
) : ListAdapter<ExplorerItem, BaseFileItemAdapter.BaseFileItemViewHolder>(diffCallback) {
    /**
     * Read at every bind, and changed only through enableSelectionMode and disableSelectionMode.
     */
    private var isSelectionMode: Boolean = false
    /**
     * Matched by StorageItem equality against FileItem.file. Title rows are never looked up here.
     */
    private val selectedItems: MutableSet<StorageItem> = mutableSetOf()

    /**
     * The first matching branch wins, so a directory always gets VIEW_TYPE_DIRECTORY even if its
     * isImage or isVideo check would also pass.
     */
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is TitleItem -> VIEW_TYPE_TITLE
        is FileItem -> when {
            item.file.isDirectory -> VIEW_TYPE_DIRECTORY
            item.file.isImage() -> VIEW_TYPE_IMAGE
            item.file.isVideo() -> VIEW_TYPE_VIDEO
            else -> VIEW_TYPE_FILE
        }

    }

    override fun onBindViewHolder(holder: BaseFileItemViewHolder, position: Int) {
        // A title row has no file, so the safe cast yields null and the row counts as unselected.
        val isItemSelected = (getItem(position) as? FileItem)?.let {
            selectedItems.contains(it.file)
        } ?: false
        holder.bind(
            getItem(position),
            isSelectionMode,
            isItemSelected,
            adapterCallback
        )
    }

    /**
     * Open so a subclass can supply another image holder; onCreateViewHolder calls it for
     * VIEW_TYPE_IMAGE.
     */
    open fun createImageViewHolder(parent: ViewGroup): BaseFileItemViewHolder = ExplorerItemImageViewHolder(
        ItemExplorerImageBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_explorer_image, parent, false)
        )
    )

    fun enableSelectionMode() {
        // The early return skips a rebind of every row when the mode is already on.
        if (isSelectionMode) {
            return
        }
        isSelectionMode = true
        notifyItemRangeChanged(0, itemCount, HOLDER_ACTION_CHANGE_SELECTION_MODE)
    }

    fun disableSelectionMode() {
        if (!isSelectionMode) {
            return
        }
        isSelectionMode = false
        notifyItemRangeChanged(0, itemCount, HOLDER_ACTION_CHANGE_SELECTION_MODE)
    }

    /**
     * Copies the given set instead of keeping it, so later changes to the caller's set have no
     * effect until this is called again. Every row is re-sent the selection payload even when the
     * mode is unchanged.
     */
    fun setSelectedItems(selectedItems: Set<StorageItem>) {
        this.selectedItems.clear()
        this.selectedItems.addAll(selectedItems)

        notifyItemRangeChanged(0, itemCount, HOLDER_ACTION_CHANGE_SELECTION_MODE)
    }

    /**
     * Any code not listed, including VIEW_TYPE_FILE, gets ExplorerItemFileViewHolder. Directories
     * use the same file layout but a different holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseFileItemViewHolder = when (viewType) {
        VIEW_TYPE_IMAGE -> createImageViewHolder(parent)

        VIEW_TYPE_VIDEO -> ExplorerItemVideoViewHolder(
            ItemExplorerVideoBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_explorer_video, parent, false)
            )
        )

        VIEW_TYPE_DIRECTORY -> ExplorerItemDirectoryViewHolder(
            ItemExplorerFileBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        VIEW_TYPE_TITLE -> ExplorerItemTitleViewHolder(
            ItemExplorerTitleBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_explorer_title, parent, false)
            )
        )

        else -> ExplorerItemFileViewHolder(
            ItemExplorerFileBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * RecyclerView passes an empty payload list for a full bind, and the base implementation then
     * delegates to the two-argument onBindViewHolder above.
     */
    override fun onBindViewHolder(holder: BaseFileItemViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val item = getItem(position)
            payloads.iterator().forEach {
                // Only file rows have a selection state, so a title row or any other payload falls
                // back to the full bind.
                if (it == HOLDER_ACTION_CHANGE_SELECTION_MODE && item is FileItem) {
                    holder.bindSelection(
                        item,
                        isSelectionMode,
                        selectedItems.contains(item.file),
                        adapterCallback
                    )
                } else {
                    super.onBindViewHolder(holder, position, payloads)
                }
            }
        }
    }

    companion object {

        /**
         * The values only need to be distinct, and getItemViewType and onCreateViewHolder must
         * agree on them.
         */
        private const val VIEW_TYPE_TITLE = 10
        private const val VIEW_TYPE_IMAGE = 11
        private const val VIEW_TYPE_VIDEO = 12
        private const val VIEW_TYPE_FILE = 13
        private const val VIEW_TYPE_DIRECTORY = 14

        // Payload that rebinds only the selection state of the visible items
        private const val HOLDER_ACTION_CHANGE_SELECTION_MODE = 101

        /**
         * A title is identified by its text and a file by its id, so a changed file with the same
         * id rebinds in place. A title and a file are never the same item.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<ExplorerItem>() {
            override fun areItemsTheSame(
                oldItem: ExplorerItem,
                newItem: ExplorerItem,
            ): Boolean {

                if (oldItem is TitleItem && newItem is TitleItem) {
                    if (oldItem.title == newItem.title) return true
                }

                if (oldItem is FileItem && newItem is FileItem) {
                    if (oldItem.file.id == newItem.file.id) return true
                }

                return false
            }

            @Suppress("kotlin:S3516")
            override fun areContentsTheSame(
                oldItem: ExplorerItem,
                newItem: ExplorerItem,
            ): Boolean {

                if (oldItem is TitleItem && newItem is TitleItem) {
                    if (oldItem.title == newItem.title) return true
                }

                if (oldItem is FileItem && newItem is FileItem) {
                    // If the id matches but the StorageItem values differ, areItemsTheSame is true
                    // and this is false, so the row is rebound rather than removed and re-added.
                    if (oldItem.file == newItem.file) return true
                }

                return false
            }
        }

        /**
         * Maps a MIME type string to a drawable resource. Several types share one icon, such as
         * both Word formats, and a plain lookup of an unlisted type gives null.
         */
        val fileIcons: Map<String, Int> = mapOf(
            "audio/aac" to R.drawable.icon_audio_aac,
            "audio/mpeg" to R.drawable.icon_audio_mp3,
            "audio/wav" to R.drawable.icon_audio_wav,
            "text/csv" to R.drawable.icon_file_csv,
            "application/msword" to R.drawable.icon_file_word,
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document" to R.drawable.icon_file_word,
            "application/pdf" to R.drawable.icon_file_pdf,
            "application/vnd.ms-powerpoint" to R.drawable.icon_file_ppt,
            "application/vnd.openxmlformats-officedocument.presentationml.presentation" to R.drawable.icon_file_ppt,
            "application/rtf" to R.drawable.icon_file_rtf,
            "text/plain" to R.drawable.icon_file_txt,
            "application/vnd.ms-excel" to R.drawable.icon_file_xsl,
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" to R.drawable.icon_file_xsl,
            "application/xml" to R.drawable.icon_file_xml,
            "text/xml" to R.drawable.icon_file_xml,
            "application/atom+xml" to R.drawable.icon_file_xml,
            "application/zip" to R.drawable.icon_file_zip,
            "application/x-7z-compressed" to R.drawable.icon_file_7z,
            "application/vnd.rar" to R.drawable.icon_file_rar,
            "application/gzip" to R.drawable.icon_file_compress_default,
            "text/html" to R.drawable.icon_file_html,
            "application/json" to R.drawable.icon_file_json
        )

        /**
         * The icon of a file's MIME type: an exact entry of fileIcons, else the audio or the file default.
         */
        fun iconForFile(file: StorageItem): Int {
            val icon = if (MimeTypeFilter.matches(file.mimeType, "audio/*")) {
                R.drawable.icon_audio_default
            } else {
                R.drawable.icon_file_default
            }
            return fileIcons.getOrDefault(file.mimeType, icon)
        }
    }

    /**
     * Every row holder implements this contract: bind draws the whole row, and bindSelection
     * redraws only the checkbox and click state for the selection payload.
     */
    abstract class BaseFileItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        abstract fun bind(
            item: ExplorerItem,
            isSelectionMode: Boolean,
            isItemSelected: Boolean,
            adapterCallback: AdapterCallback,
        )

        /**
         * Does nothing by default, so a holder without a selection UI ignores the payload.
         */
        open fun bindSelection(item: ExplorerItem, isSelectionMode: Boolean, isItemSelected: Boolean, adapterCallback: AdapterCallback) = Unit
    }
}
