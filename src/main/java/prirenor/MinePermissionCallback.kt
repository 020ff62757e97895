package prirenor

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.bumptech.glide.d
import com.welveno.android.rocketbrowser.ui.mine.MineFragment
import log.Logger
import permissioncallback.PermissionCallback

class MinePermissionCallback(private val fragment: MineFragment, private val mode: Int) :
    ActivityResultCallback<ActivityResult>, PermissionCallback {

    /**
     * Runs when the all-files-access settings screen returns. Action 2 then checks whether access
     * was actually granted.
     */
    override fun onActivityResult(result: ActivityResult) {
        Logger.log(
            "Splash",
            "onActivityResult for manageExternalStorage"
        )
        d.i(
            fragment,
            MineDeferredAction(fragment, 2)
        )
    }

    override fun onPermissionResult(granted: Boolean) {
        // Mode 1 means the media permissions requested on API 33 and above. Any other mode means
        // legacy storage. The dialog is dismissed whether or not access was granted.
        if (mode == 1) {
            fragment.permissionDialog?.dismiss()
            if (granted) {
                d.i(
                    fragment,
                    MineDeferredAction(fragment, 0)
                )
            }
        } else {
            fragment.permissionDialog?.dismiss()
            if (granted) {
                d.i(
                    fragment,
                    MineDeferredAction(fragment, 1)
                )
            }
        }
    }
}
