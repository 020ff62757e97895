/*
 * Click handler for the QR code dialog: mode 0 only closes it, and any other mode runs
 * onActionListener first and then dismisses.
 */
package app.ui.actions

import android.view.View
import com.welveno.android.rocketbrowser.dialog.CustomerQRCodeDialog

class QRCodeDialogClickAction(
    private val dialog: CustomerQRCodeDialog,
    private val mode: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            0 -> dialog.dismiss()
            else -> {
                val listener = dialog.onActionListener
                listener.invoke()
                dialog.dismiss()
            }
        }
    }
}
