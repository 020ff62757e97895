/*
 * A runnable whose work is chosen by kind: kind 0 performs one tick of the logout countdown on the
 * UI thread; other kinds do nothing.
 */
package app.ui.actions

import com.welveno.android.rocketbrowser.databinding.DialogLoginOutBinding
import java.util.Timer
import kotlin.jvm.internal.Ref

class DialogRunnable(
    private val countRef: Any,
    private val dialogBinding: Any,
    private val countdownTask: Any,
    private val countdownTimer: Any,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val counter = countRef as Ref.IntRef
                val binding = dialogBinding as DialogLoginOutBinding
                val task = countdownTask as LogoutCountdownTimerTask
                val timer = countdownTimer as Timer

                // Each tick lowers the shared counter by one and relabels the button; a counter
                // starting at 5 shows 4, 3, 2, 1 and then 0.
                counter.element = counter.element - 1
                val textRes = "注销（${counter.element}s）"
                val confirmBtn = binding.logoutText
                confirmBtn.text = textRes

                // When the count reaches zero, the countdown label is replaced and the button is
                // enabled and selected. The task and timer are also cancelled, so no later tick
                // can push the count below zero.
                if (counter.element == 0) {
                    confirmBtn.setEnabled(true)
                    confirmBtn.text = "注销"
                    confirmBtn.setSelected(true)
                    binding.logoutLayout.isSelected = true
                    task.cancel()
                    timer.cancel()
                }
            }
        }
    }
}
