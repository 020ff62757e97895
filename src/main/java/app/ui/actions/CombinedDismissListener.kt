/*
 * Dismiss listener chosen by kind: kind 0 stops the logout countdown task and its timer, and any
 * other kind forwards the dismiss to two listeners in order.
 */
package app.ui.actions

import android.content.DialogInterface
import java.util.Timer

class CombinedDismissListener(
    private val kind: Int,
    private val p1: Any,
    private val p2: Any
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        when (kind) {
            0 -> {
                val timerTask = p1 as LogoutCountdownTimerTask
                val timer = p2 as Timer
                // Cancelling both stops further ticks if the dialog closes before the countdown
                // reaches zero.
                timerTask.cancel()
                timer.cancel()
            }

            else -> {
                val listener = p1 as DialogInterface.OnDismissListener
                val other = p2 as DialogInterface.OnDismissListener
                listener.onDismiss(dialog)
                other.onDismiss(dialog)
            }
        }
    }
}
