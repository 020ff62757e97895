/*
 * Drives the reward countdown of a LocalRewardActivity from its view model's rewardFlow, updating
 * the views only while the activity is at least RESUMED.
 */
package app.ui.action

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welveno.android.ad.activity.LocalRewardActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class RewardRepeatOnLifecycleJob(
    private val activity: LocalRewardActivity
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle suspends until the lifecycle is destroyed, so the caller's coroutine
        // stays busy that long, and collection starts again on every resume.
        activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            activity.rewardViewModel().rewardFlow.collectLatest { time ->
                when {
                    // Any positive time, e.g. 5, shows the container and close image and writes 5
                    // into the text; zero or less clears the text and hides only the container,
                    // leaving imageClose as it was.
                    time > 0 -> {
                        activity.countDownContainer.visibility = View.VISIBLE
                        activity.imageClose.visibility = View.VISIBLE
                        activity.countDownTextView.text = "奖励将于" + time + "s后发放"
                    }
                    else -> {
                        activity.countDownTextView.text = ""
                        activity.countDownContainer.visibility = View.GONE
                    }
                }
            }
        }
    }
}
