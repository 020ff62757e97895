/*
 * Provides a click listener that dismisses its dialog and then runs the given callback. Every
 * branch of kind, including the else, does exactly this, so kind does not change the behaviour.
 * The callback always runs after the dialog is already dismissed.
 */
package app.ui.action

import android.app.Dialog
import android.view.View

class DialogDismissClick(
    private val dialog: Dialog,
    private val callback: Function0<Unit>,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                this.dialog.dismiss()
                this.callback.invoke()
            }

            1 -> {
                this.dialog.dismiss()
                this.callback.invoke()
            }

            2 -> {
                this.dialog.dismiss()
                this.callback.invoke()
            }

            else -> {
                this.dialog.dismiss()
                this.callback.invoke()
            }
        }
    }
}
