/*
 * Adapts a list of MenuItemSpec entries to RecyclerView rows of two kinds. Toggle items get view
 * type 2 and a checkable row; all other items get type 1 and a plain row with the icon above the
 * text. The list is diffed by id. When only the enabled flag or only the selected flag changes,
 * the diff sends payload 1 or 2, and the partial bind updates just that state without rebinding
 * the row. The dialog and listener fields are handed to every full bind, so they should be set
 * before rows are bound.
 */
package com.welveno.android.rocketbrowser.dialog

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.util.QMUIResHelper
import com.welveno.android.rocketbrowser.databinding.LayoutMenuItemNormalBinding
import com.welveno.android.rocketbrowser.databinding.LayoutMenuItemToggleBinding
import com.ytkj.ytkjbrowser.R
import dialogs.MenuItemCheckedListener
import dialogs.MenuItemListener
import app.ui.actions.MenuItemSpec
import e0.CoroutineLaunchers
import com.qmuiteam.qmui.skin.QMUISkinManager

class MenuAdapter : ListAdapter<MenuItemSpec, MenuAdapter.BaseMenuItemViewHolder>(DIFF_CALLBACK) {
    /**
     * Both fields are read only during a full bind. Rows bound while a field is null keep null in
     * their click handlers until they are rebound.
     */
    var dialog: MenuBottomSheet? = null
    var listener: MenuItemListener? = null

    class MenuItemNormalViewHolder(val binding: LayoutMenuItemNormalBinding) :
        BaseMenuItemViewHolder(binding.root) {
        override fun bind(dialog: MenuBottomSheet?, item: MenuItemSpec, listener: MenuItemListener?) {
            binding.text.setText(item.titleRes)
            // iconRes is resolved as a theme attribute against the current skin theme, not used as
            // a direct drawable id.
            val drawable = QMUIResHelper.getAttrDrawable(
                itemView.context,
                QMUISkinManager.defaultInstance(itemView.context).currentTheme,
                item.iconRes
            )
            binding.text.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
            binding.text.isSelected = item.selected
            binding.text.isEnabled = item.enabled
            // The click action receives the listener, the dialog, the item and this holder.
            CoroutineLaunchers.onClick(binding.text, MenuItemClickAction(listener, dialog, item, this))
        }

        override fun updateEnabled(item: MenuItemSpec) {
            binding.text.isEnabled = item.enabled
        }

        override fun updateSelected(item: MenuItemSpec) {
            binding.text.isSelected = item.selected
        }
    }

    class MenuItemToggleViewHolder(val binding: LayoutMenuItemToggleBinding) :
        BaseMenuItemViewHolder(binding.root) {
        override fun bind(dialog: MenuBottomSheet?, item: MenuItemSpec, listener: MenuItemListener?) {
            // The old listener is removed first, so setting isChecked below on a recycled holder
            // does not report the bound value to the previous item's listener.
            binding.text.setOnCheckedChangeListener(null)
            binding.text.setTypeface(null, Typeface.NORMAL)
            // The title shows when the toggle is off, and textOnRes shows when it is on.
            binding.text.setTextOff(itemView.context.resources.getText(item.titleRes))
            val drawable = QMUIResHelper.getAttrDrawable(
                itemView.context,
                QMUISkinManager.defaultInstance(itemView.context).currentTheme,
                item.iconRes
            )
            binding.text.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
            binding.text.setTextOn(
                itemView.context.resources.getText(item.textOnRes)
            )
            binding.text.isChecked = item.checked
            binding.text.isSelected = item.selected
            binding.text.isEnabled = item.enabled

            // A tap anywhere on the row is forwarded to the toggle. performClick on a compound
            // button flips its checked state, which then fires the listener attached below.
            CoroutineLaunchers.onClick(binding.root) {
                binding.text.performClick()
            }

            binding.text.setOnCheckedChangeListener(
                MenuItemCheckedListener(
                    listener,
                    dialog,
                    item,
                    this
                )
            )
        }

        override fun updateEnabled(item: MenuItemSpec) {
            binding.text.isEnabled = item.enabled
        }

        override fun updateSelected(item: MenuItemSpec) {
            binding.text.isSelected = item.selected
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseMenuItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only type 2 builds a toggle row; any other type builds a normal row.
        return if (viewType == 2) {
            MenuItemToggleViewHolder(
                LayoutMenuItemToggleBinding.bind(
                    inflater.inflate(
                        R.layout.layout_menu_item_toggle,
                        parent,
                        false
                    )
                )
            )
        } else {
            MenuItemNormalViewHolder(
                LayoutMenuItemNormalBinding.bind(
                    inflater.inflate(
                        R.layout.layout_menu_item_normal,
                        parent,
                        false
                    )
                )
            )
        }
    }

    override fun onBindViewHolder(holder: BaseMenuItemViewHolder, position: Int) {
        holder.bind(dialog, getItem(position), listener)
    }

    override fun onBindViewHolder(
        holder: BaseMenuItemViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payloads, super falls through to the two-argument onBindViewHolder, which does a
        // full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Several payloads can arrive for one change and each is applied. Values other than 1
            // and 2 are ignored.
            payloads.forEach { payload ->
                when (payload) {
                    1 -> holder.updateEnabled(getItem(position))
                    2 -> holder.updateSelected(getItem(position))
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).toggle) {
            2
        } else {
            1
        }
    }

    /**
     * Both row layouts must have a ConstraintLayout as their root.
     */
    abstract class BaseMenuItemViewHolder(item: ConstraintLayout) : RecyclerView.ViewHolder(item) {
        abstract fun bind(dialog: MenuBottomSheet?, item: MenuItemSpec, listener: MenuItemListener?)

        /**
         * The default is a no-op, so a holder that does not override these ignores partial
         * updates.
         */
        open fun updateEnabled(item: MenuItemSpec) {}
        open fun updateSelected(item: MenuItemSpec) {}
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MenuItemSpec>() {
            override fun areItemsTheSame(oldItem: MenuItemSpec, newItem: MenuItemSpec): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: MenuItemSpec, newItem: MenuItemSpec): Boolean {
                // This is structural equality, the same equality the payload check relies on
                // through copy.
                return oldItem == newItem
            }

            // A payload names the one flag that changed. When more than that differs, super
            // returns null and the row is fully rebound.
            override fun getChangePayload(oldItem: MenuItemSpec, newItem: MenuItemSpec): Any? {
                // Example: old has enabled=true and new has enabled=false, with all else equal.
                // Copying old with the new enabled value equals new, so 1 is returned. The enabled
                // check runs first; it is only reached after the contents differ.
                if (oldItem.copy(enabled = newItem.enabled) == newItem) {
                    return 1
                } else if (oldItem.copy(selected = newItem.selected) == newItem) {
                    return 2
                }
                return super.getChangePayload(oldItem, newItem)
            }
        }
    }
}
