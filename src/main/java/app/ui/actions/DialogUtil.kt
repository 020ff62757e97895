/*
 * Shows a dialog of a layout with a confirm button (btn_confirm) and a close button (btn_close);
 * each button hands the dialog to its action, and onDismiss listens for the dialog's dismissal.
 */
package app.ui.actions

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity
import com.ytkj.ytkjbrowser.R

object DialogUtil {
    fun show(
        activity: FragmentActivity,
        @LayoutRes layout: Int,
        onConfirm: (Dialog) -> Unit,
        onCancel: (Dialog) -> Unit,
        onDismiss: DialogInterface.OnDismissListener
    ): Dialog {
        val dialog = AppCompatDialog(activity)
        dialog.setContentView(layout)
        dialog.setCancelable(false)
        dialog.findViewById<View>(R.id.btn_confirm)?.setOnClickListener { onConfirm(dialog) }
        dialog.findViewById<View>(R.id.btn_close)?.setOnClickListener { onCancel(dialog) }
        dialog.setOnDismissListener(onDismiss)
        dialog.show()
        return dialog
    }
}
