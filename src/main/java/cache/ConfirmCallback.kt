package cache

import com.welveno.android.rocketbrowser.dialog.ClearTracesDialog

/**
 * Confirm and cancel actions of the confirmation dialogs. Kind 4 clears what is ticked in the
 * clear-traces dialog; other kinds (the app-launch dialog's cancel) need nothing beyond the
 * dialog's own dismiss.
 */
class ConfirmCallback(private val target: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            4 -> (target as ClearTracesDialog).let { it.onClearListener?.invoke(it.selectedItems) }
            else -> {}
        }
    }
}
