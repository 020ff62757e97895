/*
 * Fills a title row's text from a TitleItem; any other item clears the text because as? yields
 * null, and the selection arguments are ignored.
 */
package com.welveno.android.rocketbrowser.ui.explorer.adapter

import com.welveno.android.rocketbrowser.databinding.ItemExplorerTitleBinding
import explorer.AdapterCallback
import explorer.ExplorerItem
import explorer.TitleItem

/**
 * A section title row; it has no selection state.
 */
internal class ExplorerItemTitleViewHolder(
    private val binding: ItemExplorerTitleBinding,
) : BaseFileItemAdapter.BaseFileItemViewHolder(binding.root) {

    override fun bind(item: ExplorerItem, isSelectionMode: Boolean, isItemSelected: Boolean, adapterCallback: AdapterCallback) {
        binding.title.text = (item as? TitleItem)?.title
    }
}
