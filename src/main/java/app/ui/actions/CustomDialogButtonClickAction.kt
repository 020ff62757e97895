/*
 * Click handler for a custom dialog: modes 0 to 2 dismiss the dialog and pass the mode number to
 * the callback, while other modes pass the dialog itself and leave it open.
 */
package app.ui.actions

import android.view.View
import com.welveno.android.rocketbrowser.dialog.CustomDialog
import dialogcallback.CustomDialogCallback

class CustomDialogButtonClickAction(
    private val callback: (Any) -> Unit,
    private val dialog: CustomDialog,
    private val mode: Int
) : (View) -> Unit {

    /**
     * This only reorders the arguments into the primary constructor.
     */
    constructor(dialog: CustomDialog, callback: CustomDialogCallback, mode: Int) : this(callback, dialog, mode)

    override fun invoke(view: View) {
        when (mode) {
            0, 1, 2 -> {
                dialog.dismiss()
                callback(mode)
            }

            else -> {
                callback(dialog)
            }
        }
    }
}
