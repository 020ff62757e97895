/*
 * Dismisses the explanation dialog whatever the result is, then runs the supplied action only when
 * permission was granted.
 */
package app.ui

import app.callback.ConfirmCallback
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog

class PermissionExplainCallback(
  private val dialog: QMUIBaseDialog,
  private val onPermissionGranted: () -> Unit,
  private val mode: Int,
) : ConfirmCallback {
  override fun onResult(granted: Boolean) {
    dialog.dismiss()
    if(granted) { // 同意授权
      onPermissionGranted()
    }
  }
}
