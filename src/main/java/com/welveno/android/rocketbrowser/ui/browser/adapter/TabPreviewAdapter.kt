/*
 * Shows the open browser tabs in one of three layouts, picked by the adapter's viewType field when
 * a row view is created. A value of 0 gives the fold layout with CarouselTabItemViewHolder, and 2
 * gives the list layout with LinearTabItemViewHolder. Any other value gives the grid layout with
 * GridTabItemViewHolder. All three holders extend BaseTabItemViewHolder, so onBindViewHolder hands
 * each tab to bind without knowing the layout. Each bind mirrors the tab's selected state, loads
 * the favicon or a skin default and the preview through Coil, sets the title, and wires select and
 * close clicks to the TabListener.
 */
package com.welveno.android.rocketbrowser.ui.browser.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import browsing.TabListener
import browsing.Tab
import com.welveno.android.rocketbrowser.databinding.ItemBrowserTabFoldBinding
import com.welveno.android.rocketbrowser.databinding.ItemBrowserTabGridBinding
import com.welveno.android.rocketbrowser.databinding.ItemBrowserTabListBinding
import com.welveno.android.rocketbrowser.views.QMUIAspectRatioRadiusImageView
import com.qmuiteam.qmui.layout.QMUIConstraintLayout
import com.ytkj.ytkjbrowser.R
import extensions.bindClick
import coil.dispose
import coil.Coil
import coil.request.ImageRequest.Builder as ImageRequestBuilder
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIResHelper

/**
 * callback is handed to every holder's bind and from there to each select and close click handler.
 */
class TabPreviewAdapter(private val callback: TabListener) :
    ListAdapter<Tab, RecyclerView.ViewHolder>(TabPreviewAdapter.diffCallback) {

    companion object {
        /**
         * Tabs are matched by id and compared with equals, so a tab with the same id whose equals
         * result differs is rebound in place rather than moved.
         */
        val diffCallback = object : DiffUtil.ItemCallback<Tab>() {
            override fun areItemsTheSame(
                oldItem: Tab, newItem: Tab
            ) = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: Tab, newItem: Tab
            ) = oldItem == newItem
        }
    }

    // 0: carousel, 2: list, anything else: grid
    var viewType = 1

    /**
     * The layout comes from the adapter's viewType field, not the viewType parameter, and the
     * field is read only here, so a change to it affects only rows created afterwards.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        when (this.viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_browser_tab_fold, parent, false)
                // missingId follows the lookup in progress, so the exception names the first of
                // the four required children that is absent; the list and grid branches repeat
                // this scheme with the same IDs in the same order.
                var missingId = R.id.btn_close
                val btnClose = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.btn_close)
                if (btnClose != null) {
                    missingId = R.id.icon_favicon
                    val iconFavicon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.icon_favicon)
                    if (iconFavicon != null) {
                        missingId = R.id.image_preview
                        val imagePreview = ViewBindings.findChildViewById<QMUIAspectRatioRadiusImageView>(
                            view, R.id.image_preview
                        )
                        if (imagePreview != null) {
                            missingId = R.id.title
                            val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title)
                            if (title != null) {
                                // The binding is built only once all four children exist, and the
                                // cast requires the inflated root to be a QMUIConstraintLayout.
                                return CarouselTabItemViewHolder(
                                    ItemBrowserTabFoldBinding(
                                        view as QMUIConstraintLayout, btnClose, iconFavicon, imagePreview, title
                                    )
                                )
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            // Value 2 selects the list layout, looked up with the same four IDs as the fold
            // layout.
            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_browser_tab_list, parent, false)
                var missingId = R.id.btn_close
                val btnClose = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.btn_close)
                if (btnClose != null) {
                    missingId = R.id.icon_favicon
                    val iconFavicon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.icon_favicon)
                    if (iconFavicon != null) {
                        missingId = R.id.image_preview
                        val imagePreview = ViewBindings.findChildViewById<QMUIAspectRatioRadiusImageView>(
                            view, R.id.image_preview
                        )
                        if (imagePreview != null) {
                            missingId = R.id.title
                            val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title)
                            if (title != null) {
                                return LinearTabItemViewHolder(
                                    ItemBrowserTabListBinding(
                                        view as QMUIConstraintLayout, btnClose, iconFavicon, imagePreview, title
                                    )
                                )
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            else -> {
                // Any value other than 0 and 2, including the starting value of 1, lands here and
                // inflates the grid layout.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_browser_tab_grid, parent, false)
                var missingId = R.id.btn_close
                val btnClose = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.btn_close)
                if (btnClose != null) {
                    missingId = R.id.icon_favicon
                    val iconFavicon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.icon_favicon)
                    if (iconFavicon != null) {
                        missingId = R.id.image_preview
                        val imagePreview = ViewBindings.findChildViewById<QMUIAspectRatioRadiusImageView>(
                            view, R.id.image_preview
                        )
                        if (imagePreview != null) {
                            missingId = R.id.title
                            val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title)
                            if (title != null) {
                                return GridTabItemViewHolder(
                                    ItemBrowserTabGridBinding(
                                        view as QMUIConstraintLayout, btnClose, iconFavicon, imagePreview, title
                                    )
                                )
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }

    /**
     * Every holder this adapter creates extends BaseTabItemViewHolder, so the cast holds for all
     * three layouts and each row binds the tab at its position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseTabItemViewHolder).bind(callback, getItem(position))
    }

    /**
     * Common base that lets onBindViewHolder call bind whichever of the three bindings backs the
     * row.
     */
    abstract class BaseTabItemViewHolder(binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(callback: TabListener, tab: Tab)
    }

    class GridTabItemViewHolder(
        private val binding: ItemBrowserTabGridBinding
    ) : BaseTabItemViewHolder(binding) {

        /**
         * Every part of the row, listeners included, is set on each bind because the holder may be
         * reused for a different tab.
         */
        override fun bind(callback: TabListener, tab: Tab) {
            // Assigned on every bind, so a reused row is also cleared when its new tab is not
            // selected.
            binding.root.isSelected = tab.isSelected
            binding.iconFavicon.apply {
                when (tab.favicon) {
                    null -> {
                        // A null favicon is replaced by the themed default icon, resolved from a
                        // skin attribute against the current theme, so a reused row does not keep
                        // the previous tab's favicon.
                        val drawable = QMUIResHelper.getAttrDrawable(
                            itemView.context, QMUISkinManager.defaultInstance(itemView.context).currentTheme,
                            R.attr.app_skin_icon_default_favicon
                        )
                        val loader = Coil.imageLoader(context)
                        val request = ImageRequestBuilder(context).also { builder ->
                            builder.data(drawable)
                            builder.target(this)
                        }.build()
                        loader.enqueue(request)
                    }

                    else -> {
                        // A non-null favicon value is passed to Coil as the request data as it
                        // stands.
                        val loader = Coil.imageLoader(context)
                        val request = ImageRequestBuilder(context).also { builder ->
                            builder.data(tab.favicon)
                            builder.target(this)
                        }.build()
                        loader.enqueue(request)
                    }
                }
            }
            // The preview ratio is set before any image is loaded, on every bind.
            binding.imagePreview.apply {
                setRatio(1, 1)
                // A null preview enqueues no request and clears the row's earlier picture.
                tab.preview?.let { preview ->
                    val loader = Coil.imageLoader(context)
                    val request = ImageRequestBuilder(context).also { builder ->
                        builder.data(preview)
                        builder.target(this)
                    }.build()
                    loader.enqueue(request)
                } ?: run { dispose(); setImageDrawable(null) }
            }
            binding.title.text = tab.title
            // Select and close get listener objects built from this tab; the close handler also
            // receives this holder.
            binding.root.bindClick(GridTabSelectClick(callback, tab))
            binding.btnClose.bindClick(GridTabCloseClick(callback, tab, this))
        }
    }

    class LinearTabItemViewHolder(
        private val binding: ItemBrowserTabListBinding
    ) : BaseTabItemViewHolder(binding) {

        /**
         * Same steps as the grid holder with the list binding and Linear click handlers; a change
         * to the shared steps has to be repeated in all three holders.
         */
        override fun bind(callback: TabListener, tab: Tab) {
            binding.root.isSelected = tab.isSelected
            // A null favicon loads the skin's default favicon; otherwise the tab's favicon is the
            // Coil request data.
            binding.iconFavicon.apply {
                when (tab.favicon) {
                    null -> {
                        val drawable = QMUIResHelper.getAttrDrawable(
                            itemView.context, QMUISkinManager.defaultInstance(itemView.context).currentTheme,
                            R.attr.app_skin_icon_default_favicon
                        )
                        val loader = Coil.imageLoader(context)
                        val request = ImageRequestBuilder(context).also { builder ->
                            builder.data(drawable)
                            builder.target(this)
                        }.build()
                        loader.enqueue(request)
                    }

                    else -> {
                        val loader = Coil.imageLoader(context)
                        val request = ImageRequestBuilder(context).also { builder ->
                            builder.data(tab.favicon)
                            builder.target(this)
                        }.build()
                        loader.enqueue(request)
                    }
                }
            }
            binding.imagePreview.apply {
                setRatio(1, 1)
                // Without a preview, dispose cancels any Coil request still attached to this view
                // before the image is cleared, so a slow load for the row's previous tab cannot
                // land after the clear.
                tab.preview?.let { preview ->
                    val loader = Coil.imageLoader(context)
                    val request = ImageRequestBuilder(context).also { builder ->
                        builder.data(preview)
                        builder.target(this)
                    }.build()
                    loader.enqueue(request)
                } ?: run { dispose(); setImageDrawable(null) }
            }
            binding.title.text = tab.title
            // The select and close handlers are rebuilt from this tab on each bind so they never
            // act on a tab the row showed earlier.
            binding.root.bindClick(LinearTabSelectClick(callback, tab))
            binding.btnClose.bindClick(LinearTabCloseClick(callback, tab, this))
        }
    }

    class CarouselTabItemViewHolder(
        private val binding: ItemBrowserTabFoldBinding
    ) : BaseTabItemViewHolder(binding) {

        /**
         * Binds the fold layout by the same steps as the other two holders, differing only in the
         * binding type and the Carousel click handlers.
         */
        override fun bind(callback: TabListener, tab: Tab) {
            binding.root.isSelected = tab.isSelected
            // Favicon handling matches the other holders: the skin default for null, otherwise the
            // tab's favicon as request data.
            binding.iconFavicon.apply {
                when (tab.favicon) {
                    null -> {
                        val drawable = QMUIResHelper.getAttrDrawable(
                            itemView.context, QMUISkinManager.defaultInstance(itemView.context).currentTheme,
                            R.attr.app_skin_icon_default_favicon
                        )
                        val loader = Coil.imageLoader(context)
                        val request = ImageRequestBuilder(context).also { builder ->
                            builder.data(drawable)
                            builder.target(this)
                        }.build()
                        loader.enqueue(request)
                    }

                    else -> {
                        val loader = Coil.imageLoader(context)
                        val request = ImageRequestBuilder(context).also { builder ->
                            builder.data(tab.favicon)
                            builder.target(this)
                        }.build()
                        loader.enqueue(request)
                    }
                }
            }
            binding.imagePreview.apply {
                setRatio(1, 1)
                // As in the other holders, a present preview is loaded through Coil and a missing
                // one cancels the pending request and clears the image.
                tab.preview?.let { preview ->
                    val loader = Coil.imageLoader(context)
                    val request = ImageRequestBuilder(context).also { builder ->
                        builder.data(preview)
                        builder.target(this)
                    }.build()
                    loader.enqueue(request)
                } ?: run { dispose(); setImageDrawable(null) }
            }
            binding.title.text = tab.title
            // The Carousel handlers receive the same callback and tab, and the close handler also
            // this holder.
            binding.root.bindClick(CarouselTabSelectClick(callback, tab))
            binding.btnClose.bindClick(CarouselTabCloseClick(callback, tab, this))
        }
    }
}
