/*
 * Provides a click listener for several screens: the constructor's target is cast to the type its
 * kind expects, and onClick runs that kind's action. Kind 0 handles closing the local reward
 * screen. It either finishes the screen at once or pauses playback and shows a confirm dialog
 * whose buttons are DialogDismissClick listeners wrapping the give-up and continue
 * RewardDialogActions. Kinds 1, 2, 3 and 5 each make one call on their target; kind 4 and unlisted
 * kinds do nothing.
 */
package app.ui.action

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.welveno.android.ad.activity.LocalRewardActivity
import com.welveno.android.ad.reward.AdHost
import com.welveno.android.rocketbrowser.ui.SimpleBrowserActivity
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.welveno.android.rocketbrowser.ui.shortcut.LinkShortCutNewFragment
import com.ytkj.ytkjbrowser.R

class ClickAction(private val target: Any, private val kind: Int) : View.OnClickListener {
    public override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val activity = target as LocalRewardActivity
                // While the reward countdown is still running, ask before closing.
                if (activity.viewModel.remainingSeconds.value > 0) {
                    // Playback stops before the dialog appears, and only the continue action
                    // (RewardDialogAction kind 1) starts it again.
                    activity.videoView.pause()
                    activity.viewModel.isPlaying = false
                    // The value is read once for the tip text, so a countdown at 5 puts 5s into
                    // the message.
                    val remainingSeconds = activity.viewModel.remainingSeconds.value
                    val giveUpBack = RewardDialogAction(activity, 0)
                    val continueBack = RewardDialogAction(activity, 1)
                    val dialog = Dialog(activity, R.style.NormalDialogStyle)
                    val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_close_confirm, null)
                    val tipView = dialogView.findViewById<TextView>(R.id.tv_tip)
                    val giveUpView = dialogView.findViewById<View>(R.id.tv_give_up)
                    val continueView = dialogView.findViewById<View>(R.id.tv_continue)
                    tipView.setText("观看视频${remainingSeconds}s后即可获得奖励")
                    // Through DialogDismissClick, each button dismisses the dialog first and then
                    // runs its action.
                    giveUpView.setOnClickListener(DialogDismissClick(dialog, giveUpBack, 0))
                    continueView.setOnClickListener(DialogDismissClick(dialog, continueBack, 1))
                    dialog.setContentView(dialogView)
                    val window = dialog.getWindow()
                    if (window != null) {
                        val attributes = window.getAttributes()
                        // MATCH_PARENT in both directions, so the dialog fills the window.
                        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
                        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
                        window.setAttributes(attributes)
                    }
                    // Cancelling with the back key or an outside tap only dismisses the dialog;
                    // neither RewardDialogAction runs.
                    dialog.setCanceledOnTouchOutside(true)
                    dialog.setCancelable(true)
                    dialog.show()
                } else {
                    // With the countdown at zero, a registered reward listener receives
                    // onRewardDone, and the screen finishes whether or not a listener is set.
                    val listener = AdHost.rewardListener
                    listener?.onRewardDone()
                    activity.finish()
                }
            }

            // The target function is called with false, and its result is discarded.
            1 -> (target as Function1<Boolean, Any?>).invoke(false)
            2 -> {
                (target as SimpleBrowserActivity).finish()
            }

            3 -> {
                (target as BrowserFragment).shortCutEntryAdapter.setEditMode(false)
            }

            5 -> {
                (target as LinkShortCutNewFragment).binding.urlInput.setText(null as CharSequence?)
            }
        }
    }
}
