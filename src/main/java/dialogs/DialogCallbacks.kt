package dialogs

import android.app.Dialog

/** Shared dialog button actions. */
object DialogCallbacks {
    /** A cancel button closes its dialog. */
    val onCancel: (Dialog) -> Unit = { it.dismiss() }
}
