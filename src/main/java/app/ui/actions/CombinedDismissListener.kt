/*
 * Dismiss listener chosen by kind: kind 0 stops the logout countdown task and its timer, and any
 * other kind forwards the dismiss to two listeners in order.
 */
package app.ui.actions

import android.content.DialogInterface
import java.util.Timer

class CombinedDismissListener(
    private val kind: Int,
    private val first: Any,
    private val second: Any
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        when (kind) {
            0 -> {
                val timerTask = first as LogoutCountdownTimerTask
                val timer = second as Timer
                // Cancelling both stops further ticks if the dialog closes before the countdown
                // reaches zero.
                timerTask.cancel()
                timer.cancel()
            }

            else -> {
                val listener = first as DialogInterface.OnDismissListener
                val other = second as DialogInterface.OnDismissListener
                listener.onDismiss(dialog)
                other.onDismiss(dialog)
            }
        }
    }
}
