/*
 * Shows LinkItem cells, each with a cover image, title and add button, and reports taps on the
 * whole cell to the LinkItemCallback. Lists arrive through submitList. The DiffUtil callback
 * matches cells by id, and when the selected flag changes it emits payload 1. The payload overload
 * then updates only the add button's selected state and does not reload the cover image.
 */
package com.welveno.android.rocketbrowser.ui.shortcut.adapter

import coil.imageLoader
import coil.request.ImageRequest
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welveno.android.rocketbrowser.databinding.ItemLinkBinding
import e0.setOnClick
import j5.LinkItemCallback
import model.ShortCutItem as LinkItem

class LinkItemAdapter(private val linkItemCallback: LinkItemCallback) :
    ListAdapter<LinkItem, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<LinkItem>() {
            override fun areItemsTheSame(oldItem: LinkItem, newItem: LinkItem): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: LinkItem, newItem: LinkItem): Boolean {
                // Uses LinkItem's equals, so any change in a compared field counts as a content
                // change.
                return oldItem == newItem
            }

            override fun getChangePayload(oldItem: LinkItem, newItem: LinkItem): Any? {
                // Returns 1 when selected differs, for example from false to true after the link
                // is added; otherwise the null default forces a full rebind.
                if (oldItem.selected != newItem.selected) return 1
                return super.getChangePayload(oldItem, newItem)
            }
        }
    }

    class LinkItemViewHolder(val binding: ItemLinkBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemLinkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LinkItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentViewHolder = holder as LinkItemViewHolder
        val model = getItem(position)
        val callback = linkItemCallback
        currentViewHolder.binding.apply {
            cover.apply {
                val imageLoader = context.imageLoader
                val builder = ImageRequest.Builder(context)
                builder.data(model.icon)
                builder.target(this)
                val request = builder.build()
                imageLoader.enqueue(request)
            }
            title.text = model.title
            btnAdd.apply {
                isSelected = model.selected
            }
            // The tap target is the whole cell, reported as onItemClick; btnAdd only shows the
            // selected state.
            root.setOnClick { callback.onItemClick(model) }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        val currentViewHolder = holder as LinkItemViewHolder
        // An empty payload list goes to the default, which runs the full onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            payloads.forEach {
                val data = getItem(position)
                // Only payload 1 is handled, and it touches just btnAdd; any other payload value
                // leaves the cell unchanged.
                when (it) {
                    1 -> {
                        currentViewHolder.binding.apply {
                            btnAdd.apply {
                                isSelected = data.selected
                            }
                            // The tap reports the item as it is now.
                            root.setOnClick { linkItemCallback.onItemClick(data) }
                        }
                    }
                }
            }
        }
    }
}
