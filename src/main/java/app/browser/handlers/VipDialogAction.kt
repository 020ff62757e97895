/*
 * The VIP gift dialog's two buttons: one claims the gift from the ad server, the other closes the
 * dialog and the workflow goes on. Argument order in the paired constructors picks the branch.
 */
package app.browser.handlers

import ad.report.ConfigServiceProvider
import ads.AdLog
import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import app.ui.actions.ClickAction
import app.workflow.DialogNodeCallback
import app.workflow.VipResultHandler
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.launch

class VipDialogAction private constructor(
    private val type: Int,
    private val presenter: DialogNodeCallback,
    private val activity: BrowserActivity
) : Function1<Dialog, Unit> {

    constructor(presenter: DialogNodeCallback, activity: BrowserActivity) : this(0, presenter, activity)

    constructor(activity: BrowserActivity, presenter: DialogNodeCallback) : this(1, presenter, activity)

    override fun invoke(dialog: Dialog) {
        when (type) {
            0 -> {
                // The dialog stays open in this branch. It travels inside ClickAction, which
                // VipResultHandler bundles with the workflow's node before the claim's answer code
                // is handed to it.
                val block = ClickAction(2, dialog, activity)
                val retry = VipResultHandler(block, presenter.node, presenter.workFlow)
                activity.lifecycleScope.launch {
                    val code = runCatching { ConfigServiceProvider().service().receiveVip().code }
                        .onFailure { AdLog.error("CJAdSdk.WorkFlow", "vip claim failed: $it") }
                        .getOrDefault(-1)
                    retry(code)
                }
            }
            else -> {
                // The dialog is closed before the workflow moves past the node.
                dialog.dismiss()
                presenter()
            }
        }
    }
}
