package callbacks

import android.content.DialogInterface

/** Shared listeners for dialogs that need nothing done when they close. */
object Callbacks {
    val onDialogDismiss = DialogInterface.OnDismissListener { }
    val onAdClosed = onDialogDismiss
}
