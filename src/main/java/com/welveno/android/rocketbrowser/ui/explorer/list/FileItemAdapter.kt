/*
 * Builds file rows for the explorer list. In grid mode it keeps the base adapter's view holder;
 * otherwise it inflates the list-style file item layout into an ExplorerItemFileViewHolder.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list

import android.view.LayoutInflater
import android.view.ViewGroup
import explorer.AdapterCallback
import com.welveno.android.rocketbrowser.databinding.ItemExplorerFileBinding
import com.welveno.android.rocketbrowser.ui.explorer.adapter.BaseFileItemAdapter
import com.welveno.android.rocketbrowser.ui.explorer.adapter.ExplorerItemFileViewHolder

/**
 * gridMode is a val, so it is fixed for the adapter's lifetime and changing layout mode needs a
 * new adapter.
 */
class FileItemAdapter(
    adapterCallback: AdapterCallback,
    val gridMode: Boolean,
) : BaseFileItemAdapter(adapterCallback) {

    override fun createImageViewHolder(parent: ViewGroup): BaseFileItemViewHolder =
        when {
            gridMode -> super.createImageViewHolder(parent)
            else ->
                ExplorerItemFileViewHolder(
                    binding =
                    ItemExplorerFileBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ),
                )
        }
}
