package com.welveno.android.rocketbrowser.dialog

import android.view.View
import app.ui.actions.MenuItemSpec
import dialogs.MenuItemListener

/** Hands a normal row's tap, with its item, to the menu's listener. */
class MenuItemClickAction(
    private val listener: MenuItemListener?,
    private val dialog: MenuBottomSheet?,
    private val item: MenuItemSpec,
    private val holder: MenuAdapter.BaseMenuItemViewHolder,
) : (View) -> Unit {
    override fun invoke(view: View) {
        listener?.onMenuItemClick(dialog, item)
    }
}
