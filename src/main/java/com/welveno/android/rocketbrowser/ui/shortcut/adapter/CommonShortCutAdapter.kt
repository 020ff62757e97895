/*
 * Shows history and favorite entries as rows with an icon, title, URL and an add button, and
 * reports add clicks to the AdapterCallback. Lists arrive through submitList. The DiffUtil
 * callback decides whether a row is rebound fully or only its button: a change in the added flag
 * yields payload 1, and the payload overload turns that into a call to
 * CommonShortCutViewHolder.bind alone. A full bind fills the icon, title and URL first, then calls
 * bind for the button.
 */
package com.welveno.android.rocketbrowser.ui.shortcut.adapter

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welveno.android.rocketbrowser.databinding.ItemCommonShortCutBinding
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import com.ytkj.ytkjbrowser.R
import e0.setOnClick
import j5.AdapterCallback
import j5.FavoriteItem
import j5.HistoryItem
import j5.ShortCutItem

class CommonShortCutAdapter(private val adapterCallback: AdapterCallback) :
    ListAdapter<ShortCutItem, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Rows match only when both are the same subtype, FavoriteItem or HistoryItem, with equal
         * entity ids; a favorite and a history entry that share an id are still different rows.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<ShortCutItem>() {
            override fun areItemsTheSame(oldItem: ShortCutItem, newItem: ShortCutItem): Boolean {
                return (oldItem is FavoriteItem && newItem is FavoriteItem && oldItem.entity.id == newItem.entity.id) ||
                        (oldItem is HistoryItem && newItem is HistoryItem && oldItem.entity.id == newItem.entity.id)
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: ShortCutItem, newItem: ShortCutItem): Boolean {
                if (oldItem is FavoriteItem && newItem is FavoriteItem) {
                    return oldItem.entity == newItem.entity && oldItem.added == newItem.added
                }
                if (oldItem is HistoryItem && newItem is HistoryItem) {
                    return oldItem.entity == newItem.entity && oldItem.added == newItem.added
                }
                return false
            }

            // DiffUtil calls this only for rows that match but differ in content. Payload 1 means
            // the added flag flipped, for example from false to true after the user adds the
            // entry; otherwise the null default leads to a full rebind.
            override fun getChangePayload(oldItem: ShortCutItem, newItem: ShortCutItem): Any? {
                if (oldItem is FavoriteItem && newItem is FavoriteItem) {
                    if (oldItem.added != newItem.added) return 1
                }
                if (oldItem is HistoryItem && newItem is HistoryItem) {
                    if (oldItem.added != newItem.added) return 1
                }
                return super.getChangePayload(oldItem, newItem)
            }
        }
    }

    class CommonShortCutViewHolder(val binding: ItemCommonShortCutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Sets only the add button from the added flag, so both the full bind and the payload-1
         * bind use it; other ShortCutItem subtypes count as not added.
         */
        fun bind(model: ShortCutItem) {
            val isAdded = when (model) {
                is HistoryItem -> model.added
                is FavoriteItem -> model.added
                else -> false
            }
            // 按钮
            binding.btnAdd.isEnabled = !isAdded
            // 按钮文字
            val btnText = if (isAdded) R.string.text_added else R.string.text_add
            binding.btnAdd.setText(btnText)
            // 按钮描边颜色
            val border = itemView.context.getColorStateList(R.color.state_blue_border_color)
            // 按钮描边宽
            val width =
                if (isAdded) 0 else (1 * itemView.context.resources.displayMetrics.density).toInt()
            // 设置
            // The stroke is 0 px once the entry is added; otherwise it is 1 dp converted to
            // pixels and truncated, so a density of 2.75 gives 2 px.
            (binding.btnAdd.background as QMUIRoundButtonDrawable).setStrokeData(width, border)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCommonShortCutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CommonShortCutViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentViewHolder = holder as CommonShortCutViewHolder
        val model = getItem(position)
        val callback = adapterCallback
        currentViewHolder.binding.apply {
            if (model is HistoryItem) {
                val current = model.entity
                // An id of -1 marks the history root entry, which uses a fixed drawable instead of
                // a stored icon.
                if (current.id == -1) {
                    icon.setImageResource(R.drawable.icon_history_root)
                } else {
                    // The icon is base64 text that may carry a prefix ending in a comma, as in
                    // "data:image/png;base64,AAAA"; only the part after the last comma is decoded.
                    // A null icon, or bytes BitmapFactory cannot decode, set a null bitmap.
                    icon.setImageBitmap(current.icon?.let {
                        val byteArray =
                            if (it.contains(",")) Base64.decode(it.split(",").last(), Base64.DEFAULT)
                            else Base64.decode(it, Base64.DEFAULT)
                        BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                    })
                }
                title.text = current.title
                content.text = current.url
            } else if (model is FavoriteItem) {
                val current = model.entity
                // Type 0 marks the favorites root, which is shown with a fixed drawable.
                if (current.type == 0) {
                    icon.setImageResource(R.drawable.icon_favorites_root)
                } else {
                    icon.setImageBitmap(current.favicon?.let {
                        val byteArray =
                            if (it.contains(",")) Base64.decode(it.split(",").last(), Base64.DEFAULT)
                            else Base64.decode(it, Base64.DEFAULT)
                        BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                    })
                }
                title.text = current.title
                content.text = current.url
            }
        }
        currentViewHolder.bind(model)
        // The listener is set on every bind, so it captures the model now at this position.
        currentViewHolder.binding.btnAdd.setOnClick { callback.onAddClick(model) }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        val currentViewHolder = holder as CommonShortCutViewHolder

        // An empty payload list goes to the default, which runs the full onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            payloads.forEach {
                when (it) {
                    // Payload 1 refreshes only the add button; any other payload runs a full bind.
                    1 -> currentViewHolder.bind(getItem(position))
                    else -> super.onBindViewHolder(currentViewHolder, position, payloads)
                }
            }
        }
    }
}
