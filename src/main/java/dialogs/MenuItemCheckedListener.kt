package dialogs

import android.widget.CompoundButton
import app.ui.actions.MenuItemSpec
import com.welveno.android.rocketbrowser.dialog.MenuAdapter
import com.welveno.android.rocketbrowser.dialog.MenuBottomSheet

/** Hands a toggle row's new state, with its item, to the menu's listener. */
class MenuItemCheckedListener(
    private val listener: MenuItemListener?,
    private val dialog: MenuBottomSheet?,
    private val item: MenuItemSpec,
    private val holder: MenuAdapter.BaseMenuItemViewHolder,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        listener?.onMenuItemCheckedChange(dialog, item, isChecked)
    }
}
