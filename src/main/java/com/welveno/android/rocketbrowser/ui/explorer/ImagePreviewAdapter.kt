/*
 * Binds each FileItem to a page that loads its uri with Coil and shows the item's placeholder
 * until the image arrives. Items are diffed with StorageExplorerAdapter's callback, so a submitted
 * list rebinds only the pages that changed.
 */
package com.welveno.android.rocketbrowser.ui.explorer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.welveno.android.rocketbrowser.databinding.ItemImagePreviewBinding
import j3.FileItem

/**
 * One page per image, loaded from its uri.
 */
class ImagePreviewAdapter : ListAdapter<FileItem, ImagePreviewAdapter.ImageViewHolder>(StorageExplorerAdapter.DIFF_CALLBACK) {

    class ImageViewHolder(val binding: ItemImagePreviewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder =
        ImageViewHolder(ItemImagePreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = getItem(position)
        /**
         * Coil cancels an earlier request on a reused view, so a recycled page does not end up
         * showing the previous image.
         */
        holder.binding.image.load(item.uri) { placeholder(item.placeholderRes) }
    }
}
