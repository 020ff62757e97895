package dialogs

import app.ui.actions.MenuItemSpec
import com.welveno.android.rocketbrowser.dialog.MenuBottomSheet

/** Receives the main menu's taps: a normal item's click, or a toggle item's new state. */
interface MenuItemListener {
    fun onMenuItemClick(dialog: MenuBottomSheet?, item: MenuItemSpec)

    fun onMenuItemCheckedChange(dialog: MenuBottomSheet?, item: MenuItemSpec, checked: Boolean)
}
