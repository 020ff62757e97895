/*
 * Shows a list of shortcut entries followed by one add button, backed by a ListAdapter of
 * SettingEntity. The submitted list fills positions 0 until its size, and one extra position after
 * it holds the add button. View type 1 is bound by bindItem and type 2 by bindAddButton in
 * ShortCutEntryViewHolder. Every entry bind reads a shared edit-mode flag: setEditMode flips it
 * and rebinds the entries through payload 1, which swaps the open and long-press handlers for the
 * remove button. Both bind paths load their icons through Coil's shared image loader and route
 * clicks to the EntryListener passed in.
 */
package com.welveno.android.rocketbrowser.ui.browser.adapter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Patterns
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import browsing.EntryListener
import com.welveno.android.rocketbrowser.databinding.ItemShortCutEntryBinding
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.ytkj.ytkjbrowser.R
import extensions.bindClick
import extensions.bindVisibility
import coil.Coil
import coil.request.ImageRequest.Builder as ImageRequestBuilder
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIResHelper
import entity.SettingEntity

/**
 * adapterCallback is passed to every click handler the holders bind, and is called directly on a
 * long press.
 */
class ShortCutEntryAdapter(
    private val adapterCallback: EntryListener
) : ListAdapter<SettingEntity, RecyclerView.ViewHolder>(ShortCutEntryAdapter.diffCallback) {

    companion object {
        /**
         * Entries are matched by id, so an entry whose fields change while its id stays the same
         * is rebound in place rather than removed and reinserted; areContentsTheSame uses equals
         * to decide whether a rebind is needed at all.
         */
        val diffCallback = object : DiffUtil.ItemCallback<SettingEntity>() {
            override fun areItemsTheSame(
                oldItem: SettingEntity, newItem: SettingEntity
            ) = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: SettingEntity, newItem: SettingEntity
            ) = oldItem == newItem
        }
    }

    /**
     * Read on every entry bind and changed only through setEditMode, so rows are rebound whenever
     * it flips.
     */
    private var editMode = false
    /**
     * Size of the last list passed to either submitList overload, zero for null; setEditMode uses
     * it as the range of entry rows to refresh.
     */
    var listSize = 0
        private set

    fun setEditMode(value: Boolean) {
        // Returning on an unchanged value avoids rebinding every entry row for nothing.
        if (value == editMode) return
        editMode = value
        // Payload 1 reaches the payload branch of onBindViewHolder, which calls bindItem with the
        // new flag. The range stops before the add button: with 4 entries, positions 0 to 3 are
        // rebound and position 4 is left alone.
        notifyItemRangeChanged(0, listSize, 1)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // Entries and the add button share this one layout, so viewType is not consulted here.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_short_cut_entry, parent, false)
        // missingId tracks the child being looked up, so the exception below names the first
        // required view that is absent; each successful lookup moves it to the next ID.
        var missingId = R.id.btn_remove
        val btnRemove = ViewBindings.findChildViewById<QMUIAlphaImageButton>(view, R.id.btn_remove)
        if (btnRemove != null) {
            missingId = R.id.image
            val image = ViewBindings.findChildViewById<QMUIRadiusImageView>(view, R.id.image)
            if (image != null) {
                missingId = R.id.text
                val text = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.text)
                if (text != null) {
                    return ShortCutEntryViewHolder(
                        ItemShortCutEntryBinding(view as ConstraintLayout, btnRemove, image, text)
                    )
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun submitList(list: MutableList<SettingEntity>?, commitCallback: Runnable?) {
        // Recorded before the list reaches ListAdapter; a null list counts as zero entries.
        listSize = list?.size ?: 0
        super.submitList(list, commitCallback)
    }

    override fun submitList(list: MutableList<SettingEntity>?) {
        // Same bookkeeping as the two-argument overload, so either submit path keeps listSize in
        // step.
        listSize = list?.size ?: 0
        super.submitList(list)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        holder as ShortCutEntryViewHolder
        // An empty payload list means a full bind, which super routes to the two-argument
        // onBindViewHolder below.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Each payload is handled in turn; 1 comes from setEditMode, 2 rebinds the add button,
            // and any other value falls back to a full bind.
            payloads.forEach {
                when (it) {
                    1 -> holder.bindItem(getItem(position), editMode, adapterCallback)
                    2 -> holder.bindAddButton(adapterCallback)
                    else -> super.onBindViewHolder(holder, position, payloads)
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        holder as ShortCutEntryViewHolder
        // Positions below the entry count bind as entries and the last position binds as the add
        // button.
        when (getItemViewType(position)) {
            1 -> holder.bindItem(
                getItem(position), editMode, adapterCallback
            )
            2 -> holder.bindAddButton(adapterCallback)
        }
    }

    // one extra slot after the entries for the add button
    override fun getItemCount(): Int {
        // Example: an empty or null list gives a count of 1, so the add button shows even with no
        // entries.
        return super.getItemCount() + 1
    }

    // 1: shortcut entry, 2: add button
    override fun getItemViewType(position: Int): Int {
        // With 3 entries, positions 0 to 2 get type 1 and position 3 gets type 2. The two types
        // keep their holders in separate RecyclerView pools, so listeners set by bindItem are not
        // reused on an add-button row.
        return if (position < super.getItemCount()) 1 else 2
    }

    /**
     * Binds one item_short_cut_entry row either as an entry or as the add button, reusing the same
     * image, text and remove views.
     */
    class ShortCutEntryViewHolder(
        private val binding: ItemShortCutEntryBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindItem(
            entity: SettingEntity, isEditMode: Boolean, adapterCallback: EntryListener
        ) = with(binding) {
            text.text = entity.title
            // Branches are tried in order: root entries of type 3 and type 2 get fixed icons, a
            // root of any other type falls through to the url checks, and an entry with a null or
            // blank url gets the default link icon.
            when {
                entity.isRoot && entity.type == 3 -> {
                    val loader = Coil.imageLoader(image.context)
                    val request = ImageRequestBuilder(image.context).also { builder ->
                        builder.data(R.drawable.icon_history_root)
                        builder.target(image)
                    }.build()
                    loader.enqueue(request)
                }

                entity.isRoot && entity.type == 2 -> {
                    val loader = Coil.imageLoader(image.context)
                    val request = ImageRequestBuilder(image.context).also { builder ->
                        builder.data(R.drawable.icon_favorites_root)
                        builder.target(image)
                    }.build()
                    loader.enqueue(request)
                }

                entity.url != null && entity.url!!.isNotBlank() -> {
                    when {
                        // matches() requires the whole string to be a web address; anything else
                        // is treated as encoded image data in the branch below.
                        Patterns.WEB_URL.matcher(entity.url!!).matches() -> {
                            val loader = Coil.imageLoader(image.context)
                            val request = ImageRequestBuilder(image.context).also { builder ->
                                builder.data(entity.url!!)
                                builder.target(image)
                            }.build()
                            loader.enqueue(request)
                        }

                        else -> {
                            // not a web url: the field holds Base64 image data
                            val bytes = if (entity.url!!.contains(",")) {
                                // When a comma is present, only the data after the last comma is
                                // decoded.
                                Base64.decode(entity.url!!.split(",").last(), Base64.DEFAULT)
                            } else {
                                Base64.decode(entity.url!!, Base64.DEFAULT)
                            }
                            // Bytes that are no image give no bitmap, and the request shows none.
                            val bitmap: Bitmap? = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                            val loader = Coil.imageLoader(image.context)
                            val request = ImageRequestBuilder(image.context).also { builder ->
                                builder.data(bitmap)
                                builder.target(image)
                            }.build()
                            loader.enqueue(request)
                        }
                    }
                }

                else -> {
                    val loader = Coil.imageLoader(image.context)
                    val request = ImageRequestBuilder(image.context).also { builder ->
                        builder.data(R.drawable.icon_default_link)
                        builder.target(image)
                    }.build()
                    loader.enqueue(request)
                }
            }
            // Visibility and listeners are set again on every bind because a holder is reused
            // across entries and across edit-mode changes.
            btnRemove.bindVisibility(isEditMode)
            when (isEditMode) {
                true -> {
                    // Clearing both root listeners stops taps and long presses from reaching the
                    // entry while the remove button is shown.
                    root.setOnClickListener(null)
                    root.setOnLongClickListener(null)
                    btnRemove.bindClick(EntryRemoveClick(adapterCallback, entity))
                }

                else -> {
                    root.bindClick(EntryOpenClick(adapterCallback, entity))
                    // A long press asks the listener to enter edit mode, and its Boolean result
                    // tells the view whether the long press was consumed.
                    root.setOnLongClickListener { adapterCallback.editModeChange(true) }
                }
            }
        }

        /**
         * The add icon is resolved from a skin attribute against QMUISkinManager's current theme,
         * so it follows whichever skin is active at bind time.
         */
        fun bindAddButton(adapterCallback: EntryListener) = with(binding) {
            val drawable = QMUIResHelper.getAttrDrawable(
                itemView.context, QMUISkinManager.defaultInstance(itemView.context).currentTheme,
                R.attr.app_skin_icon_entry_add
            )
            val loader = Coil.imageLoader(image.context)
            val request = ImageRequestBuilder(image.context).also { builder ->
                builder.data(drawable)
                builder.target(image)
            }.build()
            loader.enqueue(request)
            text.setText(R.string.text_add)
            root.bindClick(OpenShortCutClick(adapterCallback))
        }

        companion object {
            const val EMPTY_TYPE = 0
        }
    }
}
