/*
 * Click handler that runs an action and dismisses a custom dialog: modes 0, 1, 4, 5 and 6 dismiss
 * first, and other modes run the action while the dialog is still showing.
 */
package app.ui.actions

import android.view.View
import com.welveno.android.rocketbrowser.dialog.CustomDialog

class CustomDialogActionClickAction(
    private val action: () -> Unit,
    private val dialog: CustomDialog,
    private val mode: Int
) : (View) -> Unit {

    constructor(dialog: CustomDialog, action: () -> Unit, mode: Int) : this(action, dialog, mode)

    override fun invoke(view: View) {
        when (mode) {
            0, 1, 4, 5, 6 -> {
                dialog.dismiss()
                action()
            }

            else -> {
                action()
                dialog.dismiss()
            }
        }
    }
}
