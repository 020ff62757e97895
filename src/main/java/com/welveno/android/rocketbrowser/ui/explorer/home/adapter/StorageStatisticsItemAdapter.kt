/*
 * Shows storage statistics items in a RecyclerView, each with an icon, a title and a count.
 * DiffUtil matches items by type and returns payload 1 when the count changed, so onBindViewHolder
 * then rewrites only the count text. View holders are built by hand from the inflated layout, and
 * clicks on a card go to onStatisticsItemClick with the bound item.
 */
package com.welveno.android.rocketbrowser.ui.explorer.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import coil.load
import com.welveno.android.rocketbrowser.databinding.ItemStorageStatisticsBinding
import com.ytkj.ytkjbrowser.R
import com.qmuiteam.qmui.kotlin.onClick
import statistics.StorageStatisticsItem

class StorageStatisticsItemAdapter(
    val onStatisticsItemClick: (StorageStatisticsItem) -> Unit,
) : ListAdapter<StorageStatisticsItem, RecyclerView.ViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_storage_statistics, parent, false)

        // Id of the child view that is checked next; reported if it is missing.
        var missingId = R.id.icon
        // missingId moves on only after each child is found, so the exception names the first
        // missing child in the order icon, text_count, title; a layout lacking text_count reports
        // text_count even if title is also absent.
        val icon = ViewBindings.findChildViewById<AppCompatImageView>(itemView, R.id.icon)
        if (icon != null) {
            missingId = R.id.text_count
            val textCount = ViewBindings.findChildViewById<AppCompatTextView>(itemView, R.id.text_count)
            if (textCount != null) {
                missingId = R.id.title
                val title = ViewBindings.findChildViewById<AppCompatTextView>(itemView, R.id.title)
                if (title != null) {
                    // The layout root must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    return StorageStatisticsItemViewHolder(
                        binding = ItemStorageStatisticsBinding(icon, textCount, title, itemView as ConstraintLayout),
                    )
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        holder as StorageStatisticsItemViewHolder
        // No payloads means a full bind, because the base method delegates to the two-argument
        // onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            for (payload in payloads) {
                // Payload 1 is the count-changed payload from getChangePayload, so only the count
                // is rewritten; any other payload triggers a full bind, once for each such
                // payload.
                if (payload == 1) {
                    val item = getItem(position)
                    holder.bind(item = item)
                } else {
                    super.onBindViewHolder(holder, position, payloads)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only returns StorageStatisticsItemViewHolder, so this cast holds.
        holder as StorageStatisticsItemViewHolder

        val item = getItem(position)
        holder.binding.icon.load(data = item.icon)
        holder.binding.title.text = item.title
        holder.bind(item = item)
        // The listener is set again on every full bind, so a recycled card reports the item now at
        // its position.
        holder.binding.root.onClick {
            onStatisticsItemClick(item)
        }
    }

    /**
     * Shows one storage statistics item.
     */
    class StorageStatisticsItemViewHolder(
        val binding: ItemStorageStatisticsBinding,
    ) : RecyclerView.ViewHolder(binding.rootView) {

        fun bind(item: StorageStatisticsItem) {
            when (item.type) {
                // External storage shows no count, while every other type shows its count as
                // decimal text.
                R.id.storage_type_external -> {
                    binding.textCount.text = null
                }

                else -> {
                    binding.textCount.text = item.count.toString()
                }
            }
        }
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<StorageStatisticsItem>() {
            override fun areItemsTheSame(
                oldItem: StorageStatisticsItem,
                newItem: StorageStatisticsItem,
            ): Boolean {
                // Identity is the type alone, so each type should appear at most once in a list.
                return oldItem.type == newItem.type
            }

            override fun areContentsTheSame(
                oldItem: StorageStatisticsItem,
                newItem: StorageStatisticsItem,
            ): Boolean {
                return oldItem == newItem
            }

            override fun getChangePayload(
                oldItem: StorageStatisticsItem,
                newItem: StorageStatisticsItem,
            ): Any? =
                when {
                    // A changed count yields payload 1; equal counts with other differences return
                    // null, which leads to a full rebind.
                    oldItem.count != newItem.count -> 1
                    else -> null
                }
        }
    }
}
