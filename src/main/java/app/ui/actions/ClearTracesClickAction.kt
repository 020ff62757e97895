/*
 * Handles a click in the clear-traces dialog: mode 0 opens a confirmation dialog on top of it, and
 * any other mode just dismisses it.
 */
package app.ui.actions

import android.view.View
import cache.ConfirmCallback
import com.welveno.android.rocketbrowser.dialog.ClearTracesConfirmDialog
import com.welveno.android.rocketbrowser.dialog.ClearTracesDialog
import com.welveno.android.rocketbrowser.ui.BaseDialogFragment

class ClearTracesClickAction(
    private val dialog: ClearTracesDialog,
    private val mode: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                val confirmDialog = ClearTracesConfirmDialog().apply {
                    // The qualified this passes the outer clear-traces dialog, because inside
                    // apply a bare this would be the new confirmation dialog.
                    onConfirm = ConfirmCallback(this@ClearTracesClickAction.dialog, 4)
                }
                // The dialog is shown through the host activity's fragment manager, so
                // requireActivity throws if the clear-traces dialog is no longer attached.
                BaseDialogFragment.showDialog(confirmDialog, dialog.requireActivity().supportFragmentManager)
            }
            else -> dialog.dismissAllowingStateLoss()
        }
    }
}
