/*
 * Serves one BrowserActivity as both a permission-result callback and an activity-result callback.
 * A permission result dismisses the activity's dialog and, only when permission is granted, passes
 * a BrowserActivityTask to lifecycleScope.launch. Kind 1 picks task 1 and any other kind picks task 2. An activity
 * result always logs and passes task 3, whatever it holds.
 */
package app.browser.handlers

import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import log.Logger
import app.callback.ConfirmCallback

internal class ActivityResultHandler(
    private val activity: BrowserActivity,
    private val kind: Int
) : ActivityResultCallback<ActivityResult>, ConfirmCallback{
    override fun onResult(granted: Boolean) {
        when(kind){
            1 -> {
                // The dialog is dismissed whether or not permission was granted, and the call is
                // skipped when dialog is null.
                activity.dialog?.dismiss()
                if(granted){
                    activity.lifecycleScope.launch { BrowserActivityTask(activity, 1)() }
                }
            }
            else -> {
                activity.dialog?.dismiss()
                if(granted){
                    activity.lifecycleScope.launch { BrowserActivityTask(activity, 2)() }
                }
            }
        }
   }

   override fun onActivityResult(result: ActivityResult?) {
       // result is never read, so a cancelled or null result still leads on to task 3.
       Logger.log("Splash", "onActivityResult for manageExternalStorage")
       activity.lifecycleScope.launch { BrowserActivityTask(activity, 3)() }
   }

}
