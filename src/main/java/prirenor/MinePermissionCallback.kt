/*
 * Receives permission and activity results for the mine screen and schedules the matching
 * MineDeferredAction to run once the fragment is resumed. onActivityResult always schedules the
 * explorer check. onPermissionResult dismisses the explanation dialog and, only when permission is
 * granted, schedules action 0 or 1 depending on mode.
 */
package prirenor

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.launch
import com.welveno.android.rocketbrowser.ui.mine.MineFragment
import log.Logger
import permissioncallback.PermissionCallback

class MinePermissionCallback(private val fragment: MineFragment, private val mode: Int) :
    ActivityResultCallback<ActivityResult>, PermissionCallback {

    override fun onActivityResult(result: ActivityResult) {
        Logger.log(
            "Splash",
            "onActivityResult for manageExternalStorage"
        )
        runWhenResumed(MineDeferredAction(fragment, 2))
    }

    override fun onPermissionResult(granted: Boolean) {
        // Any mode other than 1 takes the else branch. Both branches dismiss the dialog even when
        // permission was refused.
        if (mode == 1) {
            fragment.permissionDialog?.dismiss()
            if (granted) {
                runWhenResumed(MineDeferredAction(fragment, 0))
            }
        } else {
            fragment.permissionDialog?.dismiss()
            if (granted) {
                runWhenResumed(MineDeferredAction(fragment, 1))
            }
        }
    }

    // Runs the action once the fragment is resumed again, back from the permission screens.
    private fun runWhenResumed(action: () -> Unit) {
        fragment.lifecycleScope.launch { fragment.withResumed { action() } }
    }
}
