/*
 * Shows favorite entries in a RecyclerView list with an edit mode in which each row shows a
 * checkbox. ListAdapter diffs the list by id and by equality. A full bind fills the title, URL,
 * checkbox and favicon, while partial binds keyed by payload 1 or 2 redo only the row wiring or
 * only the checked state. The checked ids are pushed in from outside through updateSelection, and
 * checkbox changes go back out through the callback, so the caller owns the selection. Row clicks
 * are handled by FavoritesItemClickAction.
 */
package com.welveno.android.rocketbrowser.ui.favorites.adapter

import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import com.welveno.android.rocketbrowser.databinding.ItemFavoritesBinding
import com.ytkj.ytkjbrowser.R
import entity.FavoriteEntity
import e0.onClick
import e0.setVisible
import listener.FavoritesAdapterCallback

class FavoritesAdapter(
    private val adapterCallback: FavoritesAdapterCallback,
) : ListAdapter<FavoriteEntity, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Items match by id, so an edited entry is diffed as a change rather than a remove plus
         * insert; contents use FavoriteEntity equality, so any field change rebinds the row.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<FavoriteEntity>() {
            override fun areItemsTheSame(oldItem: FavoriteEntity, newItem: FavoriteEntity) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: FavoriteEntity, newItem: FavoriteEntity) =
                oldItem == newItem
        }
    }

    /**
     * Read only during binding, so changing it redraws nothing by itself; rows must be rebound,
     * for example with payload 1, for checkboxes to appear or hide.
     */
    var editMode = false

    /**
     * Ids whose checkbox is shown checked, copied from the caller's set in updateSelection.
     */
    private val selectedIds = hashSetOf<Int>()

    fun updateSelection(ids: Set<Int>) {
        // Outside edit mode the call is ignored and the previous selection is kept.
        if (!editMode) return
        selectedIds.clear()
        selectedIds.addAll(ids)
        // Payload 2 takes the partial path of the three-argument onBindViewHolder, which only sets
        // each checkbox, so favicons are not decoded again; with 5 items, rows 0 to 4 get payload
        // 2.
        notifyItemRangeChanged(0, itemCount, 2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FavoritesItemViewHolder(
            ItemFavoritesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as FavoritesItemViewHolder
        val data = getItem(position)
        Log.e("xxxxxxxxxx", "onBindViewHolder1: $position   " + selectedIds.contains(data.id))
        // bind installs the check listener first, so in edit mode setting isChecked on the next
        // lines also reports any change to the callback.
        holder.bind(data, editMode, adapterCallback)
        val binding = holder.binding
        binding.checkbox.isChecked = selectedIds.contains(data.id)
        // The favicon is stored as Base64; anything before the last comma is a prefix to skip.
        data.favicon?.let {
            // Splitting "abc,xyz" gives ["abc", "xyz"], and only "xyz" is decoded.
            val bytes = if (it.contains(",")) {
                val parts = it.split(",").toTypedArray()
                Base64.decode(parts.last(), Base64.DEFAULT)
            } else {
                Base64.decode(it, Base64.DEFAULT)
            }
            // decodeByteArray gives null when the bytes are not an image, and a null favicon gives
            // null through the ?.let, so both cases fall back to the default icon.
            val drawable = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            drawable
        }.let { bitmap ->

            binding.favicon.let { imageView ->

                if (bitmap == null) {
                    // The following let is not null-safe, so it always runs, and a row without a
                    // favicon gets the default icon instead of keeping a recycled row's image.
                    imageView.context.imageLoader.enqueue(
                        ImageRequest.Builder(imageView.context)
                            .data(R.drawable.icon_default_link)
                            .target(imageView)
                            .build()
                    )
                } else {
                    imageView.context.imageLoader.enqueue(
                        ImageRequest.Builder(imageView.context).data(bitmap).target(imageView)
                            .build()
                    )
                }
            }

        }
        binding.title.text = data.title
        binding.content.text = data.url
    }

    /**
     * An empty payload list goes to super, which falls back to the full two-argument bind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val holder = holder as FavoritesItemViewHolder
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val data = getItem(position)
            Log.e("xxxxxxxxxx", "onBindViewHolder2: $position   " + selectedIds.contains(data.id))
            payloads.forEach {
                // Payloads merged from several notifications are handled one by one: 1 reruns bind
                // after editMode changes, 2 refreshes only the checked state, and any other value
                // does a full rebind.
                when (it) {
                    1 -> holder.bind(data, editMode, adapterCallback)
                    2 -> {
                        val binding = holder.binding
                        binding.checkbox.isChecked = selectedIds.contains(data.id)
                    }
                    else -> super.onBindViewHolder(holder, position, payloads)
                }
            }
        }
    }

    /**
     * Holds the row binding so that the adapter and FavoritesItemClickAction can both reach the
     * checkbox.
     */
    class FavoritesItemViewHolder(
        val binding: ItemFavoritesBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {

            const val VIEW_TYPE = 0
        }

        fun bind(data: FavoriteEntity, editMode: Boolean, adapterCallback: FavoritesAdapterCallback) {
            val binding = binding
            // The checkbox is visible only in edit mode.
            binding.checkbox.setVisible(editMode)
            if (editMode) {
                // absoluteAdapterPosition is read when the check changes, not when the row is
                // bound, so it follows moves made after binding.
                binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
                    adapterCallback.onItemCheckChanged(
                        data,
                        isChecked,
                        absoluteAdapterPosition
                    )
                }
            } else {
                // Clearing the listener keeps isChecked updates silent outside edit mode.
                binding.checkbox.setOnCheckedChangeListener(null)
            }
            // The click action captures editMode at bind time, so after the mode changes the rows
            // must be rebound for clicks to behave accordingly.
            binding.root.onClick(
                FavoritesItemClickAction(
                    selectionMode = editMode,
                    holder = this,
                    callback = adapterCallback,
                    entry = data,
                )
            )
        }
    }
}
