/*
 * Timer task for the logout countdown: each run posts a kind 0 DialogRunnable to the activity's UI
 * thread, because views must not be touched from the timer thread.
 */
package app.ui.actions

import com.welveno.android.rocketbrowser.databinding.DialogLoginOutBinding
import com.welveno.android.rocketbrowser.ui.user.UserInfoActivity
import kotlin.jvm.internal.Ref
import java.util.Timer
import java.util.TimerTask

class LogoutCountdownTimerTask(
    private val activity: UserInfoActivity,
    private val counter: Ref.IntRef,
    private val binding: DialogLoginOutBinding,
    private val timer: Timer
) : TimerTask() {
    override fun run() {
        activity.runOnUiThread(DialogRunnable(counter, binding, this, timer, 0))
    }
}
