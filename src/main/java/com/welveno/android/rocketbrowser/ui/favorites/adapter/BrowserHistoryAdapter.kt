/*
 * Renders history as a mix of header rows and entry rows in a RecyclerView, diffing each submitted
 * list with DiffUtil. The host toggles selectionMode and pushes the selected ids through
 * updateSelection. The adapter keeps its own copy of those ids and refreshes rows with a
 * PAYLOAD_SELECTION payload, so only the checkboxes are rebound. Entry rows report taps and
 * checkbox changes through the HistoryCallback given at construction, and they decode a stored
 * base64 icon when one exists.
 */
package com.welveno.android.rocketbrowser.ui.favorites.adapter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import b5.HistoryCallback
import app.favorites.HistoryEntry
import app.favorites.ListRow
import app.favorites.TitleRow
import coil.load
import com.welveno.android.rocketbrowser.databinding.ItemFavoritesBinding
import com.welveno.android.rocketbrowser.databinding.ItemHistoryTitleBinding
import com.ytkj.ytkjbrowser.R
import e0.onClick
import e0.setVisible
import entity.BrowseHistoryEntity

/**
 * callback receives every row tap and checkbox change; beyond mirroring ids, the adapter holds no
 * selection logic of its own.
 */
class BrowserHistoryAdapter(
    private val callback: HistoryCallback
) : ListAdapter<ListRow, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Plain field: changing it redraws nothing by itself, and rows read it only when they are next
     * fully bound.
     */
    var selectionMode: Boolean = false

    /**
     * Ids of checked entries, compared against entry.id during binding, so they must be of the
     * same type as those ids.
     */
    private val selectedIds = hashSetOf<Any>()

    /**
     * Replaces the whole set rather than merging into it. It then refreshes every row with
     * PAYLOAD_SELECTION, so only check states are rebound and icons and text are left alone.
     */
    fun updateSelection(ids: Set<Any>) {
        // Outside selection mode the call is ignored and the previous set is kept.
        if (!selectionMode) return

        selectedIds.clear()
        selectedIds.addAll(ids)
        notifyItemRangeChanged(0, itemCount, PAYLOAD_SELECTION)
    }

    companion object {
        private const val TYPE_HEADER = 1
        private const val TYPE_ITEM = 2
        private const val PAYLOAD_MODE_CHANGED = 1
        private const val PAYLOAD_SELECTION = 2
        /**
         * Headers match on title alone. Entries match on entry id for identity and on entry
         * equality for contents, so an edited entry with the same id is rebound in place.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<ListRow>() {
            override fun areItemsTheSame(
                oldItem: ListRow,
                newItem: ListRow
            ): Boolean = when {
                // A header and an entry never count as the same item, so a row that changes type
                // is replaced.
                oldItem is TitleRow && newItem is TitleRow && oldItem.title == newItem.title -> true
                oldItem is HistoryEntry && newItem is HistoryEntry ->
                    oldItem.item.id == newItem.item.id
                else -> false
            }

            override fun areContentsTheSame(
                oldItem: ListRow,
                newItem: ListRow
            ): Boolean = when {
                oldItem is TitleRow && newItem is TitleRow && oldItem.title == newItem.title -> true
                oldItem is HistoryEntry && newItem is HistoryEntry ->
                    oldItem.item == newItem.item
                else -> false
            }
        }

    }

    /**
     * Anything that is not a TitleRow is treated as an entry row.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is TitleRow -> TYPE_HEADER
            else -> TYPE_ITEM
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Both type checks must pass; a holder paired with an item of the other kind is left
        // unbound.
        if (holder is HistoryItemViewHolder && item is HistoryEntry) {
            // The check state is restored from selectedIds with no listener, which bind then attaches.
            holder.bindContent(item.item, selectedIds.contains(item.item.id))
            holder.bind(item.item, selectionMode, callback)
        } else if (holder is HistoryTitleViewHolder && item is TitleRow) {
            holder.bind(item.title)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_HEADER) {
            val binding = ItemHistoryTitleBinding.inflate(inflater, parent, false)
            HistoryTitleViewHolder(binding)
        } else {
            val binding = ItemFavoritesBinding.inflate(inflater, parent, false)
            HistoryItemViewHolder(binding)
        }
    }

    /**
     * Payload binds update only what changed; with no payloads, super falls back to the full
     * two-argument onBindViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }

        val item = getItem(position)
        if (holder is HistoryItemViewHolder && item is HistoryEntry) {
            // RecyclerView can merge several payloads into one bind, so each one is applied in
            // turn.
            payloads.forEach { payload ->
                when (payload) {
                    PAYLOAD_MODE_CHANGED -> {
                        holder.bind(item.item, selectionMode, callback)
                    }

                    PAYLOAD_SELECTION -> {
                        // Touches only the checkbox, with its listener off; title, url and icon
                        // keep their last full bind.
                        holder.updateCheckState(selectedIds.contains(item.item.id))
                        holder.bind(item.item, selectionMode, callback)
                    }

                    else -> super.onBindViewHolder(holder, position, payloads)
                }
            }
        }
    }

    class HistoryItemViewHolder(val binding: ItemFavoritesBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Checkbox visibility and listener follow selectionMode. Outside selection mode the
         * listener is removed, so a recycled row cannot report changes for an earlier entry.
         */
        fun bind(history: BrowseHistoryEntity, selectionMode: Boolean, callback: HistoryCallback) {
            binding.checkbox.setVisible(selectionMode)
            if (selectionMode) {
                binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
                    callback.onHistoryItemSelect(history, isChecked)
                }
            } else {
                binding.checkbox.setOnCheckedChangeListener(null)
            }

            // In selection mode a tap toggles the checkbox, which reaches the callback through the
            // checkbox listener; otherwise the tap reports the entry through onHistoryItemClick.
            binding.root.onClick {
                if (selectionMode) {
                    binding.checkbox.toggle()
                } else {
                    callback.onHistoryItemClick(history)
                }
            }
        }

        /**
         * Called only on full binds; payload binds change the checkbox alone.
         */
        fun bindContent(history: BrowseHistoryEntity, checked: Boolean) {
            updateCheckState(checked)

            // A stored icon string is base64-decoded into a bitmap; a null icon, or bytes that
            // BitmapFactory cannot decode, leaves bitmap null.
            val bitmap: Bitmap? = history.icon?.let {
                // When the string contains a comma, only the part after the last comma is
                // decoded.
                val base64Data = if (it.contains(",")) it.split(",").last() else it
                // Malformed base64 makes Base64.decode throw, and nothing here catches it.
                val bytes = Base64.decode(base64Data, Base64.DEFAULT)
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            }
            // Without a usable bitmap the row shows the default link drawable.
            if (bitmap == null) {
                binding.favicon.load(R.drawable.icon_default_link)
            } else {
                binding.favicon.load(bitmap)
            }

            binding.title.text = history.title
            binding.content.text = history.url
        }

        /**
         * Shared by full binds and PAYLOAD_SELECTION binds. The listener is taken off first, so a
         * restored state reports nothing; bind attaches it again.
         */
        fun updateCheckState(checked: Boolean) {
            binding.checkbox.setOnCheckedChangeListener(null)
            binding.checkbox.isChecked = checked
        }
    }

    /**
     * Header rows only show their title text and attach no click handling.
     */
    class HistoryTitleViewHolder(private val binding: ItemHistoryTitleBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(title: String) {
            binding.title.text = title
        }

    }

}
