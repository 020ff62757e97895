/*
 * Click handler for a confirmation dialog with a checkbox: mode 0 passes the checkbox state to
 * the listener and then dismisses, and other modes dismiss without calling it.
 */
package app.ui.actions

import android.view.View
import com.welveno.android.rocketbrowser.dialog.ConfirmWithCheckboxDialog

class ConfirmCheckboxClickAction(
    private val dialog: ConfirmWithCheckboxDialog,
    private val mode: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                dialog.listener.invoke(dialog.binding.checkbox.isChecked)
                dialog.dismiss()
            }

            else -> dialog.dismiss()
        }
    }
}
