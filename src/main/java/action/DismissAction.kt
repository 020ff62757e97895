/*
 * A dialog's dismiss listener that runs callback.
 */
package action

import android.content.DialogInterface

class DismissAction(
    val callback: () -> Unit,
    val kind: Int
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        callback()
    }
}
