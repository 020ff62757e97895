/*
 * The VIP gift dialog's two buttons. Built as (next, activity) it claims the gift from the ad
 * server and hands the answer's code to VipResultHandler; built as (activity, next) it closes the
 * dialog and the workflow goes on.
 */
package browseraction

import ad.report.ConfigServiceProvider
import ads.AdLog
import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ui.actions.ClickAction
import app.workflow.DialogNodeCallback
import app.workflow.VipResultHandler
import kotlinx.coroutines.launch

class VipDialogAction private constructor(
    val next: DialogNodeCallback,
    val activity: FragmentActivity,
    val claim: Boolean
) : (Dialog) -> Unit {

    constructor(next: DialogNodeCallback, activity: FragmentActivity) : this(next, activity, true)

    constructor(activity: FragmentActivity, next: DialogNodeCallback) : this(next, activity, false)

    override fun invoke(dialog: Dialog) {
        if (!claim) {
            dialog.dismiss()
            next()
            return
        }
        activity.lifecycleScope.launch {
            val code = runCatching { ConfigServiceProvider().service().receiveVip().code }
                .onFailure { AdLog.error("CJAdSdk.WorkFlow", "vip claim failed: $it") }
                .getOrDefault(-1)
            VipResultHandler(ClickAction(2, dialog, activity), next.node, next.workFlow)(code)
        }
    }
}
