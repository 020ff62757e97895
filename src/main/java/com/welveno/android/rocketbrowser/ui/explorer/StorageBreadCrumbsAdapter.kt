/*
 * Shows a list of directory paths as a row of crumbs. Each crumb shows its path's last segment,
 * and the external storage root shows "内部存储". Every bind installs a fresh BreadCrumbClickListener
 * that holds the listener, the path and the holder.
 */
package com.welveno.android.rocketbrowser.ui.explorer

import android.os.Environment
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.kotlin.onClick
import com.welveno.android.rocketbrowser.databinding.ItemBreadCrumbBinding
import java.io.File

/**
 * The opened directories, root first; a tap reports the crumb's path and position.
 */
class StorageBreadCrumbsAdapter(
    private val listener: (dirPath: String, position: Int?) -> Unit,
) : ListAdapter<String, StorageBreadCrumbsAdapter.BreadCrumbsViewHolder>(DIFF_CALLBACK) {

    class BreadCrumbsViewHolder(val binding: ItemBreadCrumbBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BreadCrumbsViewHolder =
        BreadCrumbsViewHolder(ItemBreadCrumbBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BreadCrumbsViewHolder, position: Int) {
        val path = getItem(position)
        /**
         * File.name keeps only the last segment: a path ending in /Download shows "Download".
         */
        val name = if (path == Environment.getExternalStorageDirectory().absolutePath) "内部存储" else File(path).name
        /**
         * Every crumb but the first gets a separator: "Download" at position 0, "> Download" at
         * position 2.
         */
        holder.binding.title.text = if (position == 0) name else "> $name"
        holder.binding.root.onClick(block = BreadCrumbClickListener(listener, path, holder))
    }

    companion object {
        /**
         * Crumbs are compared by path text alone, so an unchanged path is kept as the same item
         * and is not rebound.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }
    }
}
