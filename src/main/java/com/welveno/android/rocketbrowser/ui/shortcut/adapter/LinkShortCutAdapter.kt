/*
 * Shows one row per link category, each with a title, a toggle button and a nested four-column
 * grid of its links run by LinkItemAdapter. Rows are matched by category id. Every bind refills
 * the nested list through submitList and resets the row to expanded. Link taps from every grid go
 * to the one LinkItemCallback.
 */
package com.welveno.android.rocketbrowser.ui.shortcut.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welveno.android.repository.uidata.ShortCutUIData
import com.welveno.android.rocketbrowser.databinding.ItemLinkShortCutBinding
import e0.setOnClick
import e0.toggleVisibility
import j5.LinkItemCallback

class LinkShortCutAdapter(private val linkItemCallback: LinkItemCallback) :
    ListAdapter<ShortCutUIData, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ShortCutUIData>() {
            override fun areItemsTheSame(oldItem: ShortCutUIData, newItem: ShortCutUIData): Boolean {
                return oldItem.category.id == newItem.category.id
            }

            override fun areContentsTheSame(oldItem: ShortCutUIData, newItem: ShortCutUIData): Boolean {
                return oldItem == newItem
            }
        }
    }

    class LinkShortCutViewHolder(val binding: ItemLinkShortCutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemLinkShortCutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LinkShortCutViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentViewHolder = holder as LinkShortCutViewHolder
        val data = getItem(position)
        val callback = linkItemCallback

        currentViewHolder.binding.apply {
            recyclerView.apply {
                (adapter as? LinkItemAdapter).let {
                    if (it == null) {
                        adapter = LinkItemAdapter(callback)
                        layoutManager = GridLayoutManager(
                            currentViewHolder.itemView.context, 4
                        )
                    }
                }
                (adapter as? LinkItemAdapter)?.submitList(data.shortCutList)
            }
            title.text = data.category.title
            btnToggle.apply {
                // Selected means expanded; each bind starts expanded, so a row collapsed before
                // recycling shows open again.
                isSelected = true
                // 展开 / 收起列表
                setOnClick {
                    // Each tap flips the selected state and shows or hides the nested grid to
                    // match.
                    val expanded = !currentViewHolder.binding.btnToggle.isSelected
                    currentViewHolder.binding.btnToggle.isSelected = expanded
                    currentViewHolder.binding.recyclerView.toggleVisibility(expanded)
                }
            }
            recyclerView.toggleVisibility(true)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        // Defers to the default, which runs the full onBindViewHolder, so every change rebinds the
        // whole row, including its nested list.
        super.onBindViewHolder(holder, position, payloads)
    }
}
