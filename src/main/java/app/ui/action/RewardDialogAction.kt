/*
 * Provides the Function0 callback used by the reward close dialog; invoke simply delegates to
 * performAction. Kind 0 reports a give-up with 0 to any registered reward listener and finishes
 * the activity. Any other kind resumes playback.
 */
package app.ui.action

import com.welveno.android.ad.activity.LocalRewardActivity
import com.welveno.android.ad.reward.AdHost

class RewardDialogAction(private val activity: LocalRewardActivity, private val kind: Int) :
    Function0<Unit> {
    fun performAction() {
        when (kind) {
            // Give up: report it and leave the reward screen.
            0 -> {
                AdHost.rewardListener?.onGiveUp(0)
                activity.finish()
            }

            // Continue: resume playback.
            else -> {
                activity.viewModel.isPlaying = true
                activity.videoView.start()
            }
        }
    }

    override fun invoke() {
        performAction()
    }
}
