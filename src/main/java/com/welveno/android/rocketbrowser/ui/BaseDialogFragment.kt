package com.welveno.android.rocketbrowser.ui

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Base of the app's dialog fragments.
 */
open class BaseDialogFragment : DialogFragment() {
    companion object {
        /** Shows the dialog unless one of its class is already shown by this manager. */
        @JvmStatic
        fun showDialog(dialog: DialogFragment, manager: FragmentManager) {
            val tag = dialog.javaClass.name
            if (manager.findFragmentByTag(tag) == null && !manager.isStateSaved) {
                dialog.show(manager, tag)
            }
        }
    }
}
