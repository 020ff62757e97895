/*
 * Shows exactly one row, which hosts a nested four-column grid backed by the shared
 * StorageStatisticsItemAdapter. Each bind submits the current statistics list to that adapter.
 */
package com.welveno.android.rocketbrowser.ui.explorer.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welveno.android.rocketbrowser.databinding.ItemExplorerHeaderBinding
import statistics.StatisticsDefaults
import statistics.StorageStatisticsItem

/**
 * The home's single header row: the grid of category cards above the recent files' title.
 */
class StorageHeaderAdapter(
    private val statisticsAdapter: StorageStatisticsItemAdapter,
) : RecyclerView.Adapter<StorageHeaderAdapter.HeaderViewHolder>() {

    /**
     * Assigning a new list redraws nothing by itself; the grid receives it only when the header
     * row is bound again.
     */
    var statistics: List<StorageStatisticsItem> = StatisticsDefaults.INITIAL

    class HeaderViewHolder(val binding: ItemExplorerHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val binding = ItemExplorerHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        /**
         * A grid is created for each view holder, but all of them share the one statistics
         * adapter.
         */
        binding.recyclerView.layoutManager = GridLayoutManager(parent.context, 4)
        binding.recyclerView.adapter = statisticsAdapter
        return HeaderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        statisticsAdapter.submitList(statistics)
    }

    override fun getItemCount(): Int = 1
}
