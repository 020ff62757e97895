/*
 * Workflow node that shows a dialog on a BrowserActivity and stays ready only while that dialog is
 * still needed. WorkFlow.runNext selects it through isReady. enter then either shows the dialog or
 * moves on through WorkFlowSkip. Each dialog's actions share one DialogNodeCallback, so any of
 * them leads back into the same workflow.
 */
package app.workflow

import android.app.Activity
import action.DismissAction
import ads.AdLog
import browseraction.PrivacyDialogAction
import browseraction.VipDialogAction
import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.ytkj.ytkjbrowser.R
import app.ui.actions.DialogUtil
import app.ui.actions.PrivacyDialogs
import flowutil.WorkFlowSkip

// type 0 shows the privacy dialog, any other value the VIP dialog.
class DialogNode(
    val activity: Activity,
    val callback: DialogCallback,
    val type: Int
) : WorkFlowNode {

    /**
     * Ready only while the matching AdLocalCache flag is unset and the activity is alive. Once the
     * flag is stored, runNext passes this node over.
     */
    override fun isReady(): Boolean =
        when (type) {
            0 -> !(AdLocalCache.isPrivacyAgree || activity.isFinishing || activity.isDestroyed)
            else -> !(AdLocalCache.vipDialogShowed || activity.isFinishing || activity.isDestroyed)
        }

    override fun enter(workFlow: WorkFlow) {
        when (type) {

            0 -> {
                // Checked again because the activity may finish between isReady and enter. A
                // finished activity cannot host a dialog, so the node hands the workflow to
                // WorkFlowSkip instead.
                if (activity.isFinishing || activity.isDestroyed) {
                    AdLog.log("CJAdSdk.WorkFlow", "PrivacyDialogNode enter, but activity is destroyed, skip.")
                    skipNode(workFlow)
                } else {
                    val next = DialogNodeCallback(this, workFlow)
                    // callback must be a BrowserActivity, otherwise this cast throws
                    // ClassCastException before any dialog is shown.
                    val browser = callback as BrowserActivity
                    val dialog = PrivacyDialogs(
                        browser,
                        false,
                        PrivacyDialogAction(next, browser),
                        PrivacyDialogAction(browser, next)
                    )
                    next.dialog = dialog.privacyDialog
                    dialog.privacyDialog.show()
                    AdLog.log("CJAdSdk.WorkFlow", "PrivacyDialogNode enter, show privacy dialog.")
                }
            }

            else -> {
                if (activity.isFinishing || activity.isDestroyed) {
                    AdLog.log("CJAdSdk.WorkFlow", "VipDialogNode enter, but activity is destroyed, skip.")
                    skipNode(workFlow)
                } else {
                    val next = DialogNodeCallback(this, workFlow)
                    val browser = callback as BrowserActivity
                    // Unlike the privacy branch, a DismissAction also wraps the same
                    // DialogNodeCallback, so three actions share one route back into the workflow.
                    DialogUtil.show(
                        browser,
                        R.layout.dialog_vip_cbrowser,
                        VipDialogAction(next, browser),
                        VipDialogAction(browser, next),
                        DismissAction(next, 5)
                    )
                    AdLog.log("CJAdSdk.WorkFlow", "VipDialogNode enter, show vip dialog.")
                }
            }
        }
    }

    /**
     * Public so that result handlers such as VipResultHandler can move the workflow past this
     * node.
     */
    fun skipNode(workFlow: WorkFlow) {
        WorkFlowSkip.skip(workFlow)
    }
}
