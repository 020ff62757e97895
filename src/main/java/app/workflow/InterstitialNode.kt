/*
 * Workflow node that is always ready and, on entry, logs, then asks AutoReleaseRegistry to show an
 * ad with an EnterCallback bound to this node and the workflow.
 */
package app.workflow

import android.app.Activity
import ads.AdLog
import adsdk.EnterCallback
import o2.AutoReleaseRegistry

class InterstitialNode(
    val activity: Activity
) : WorkFlowNode {

    override fun enter(workFlow: WorkFlow) {
        AdLog.log("CJAdSdk.WorkFlow", "InterstitialNode enter.")
        AutoReleaseRegistry.showAd(6, activity, null, EnterCallback(1, this, workFlow))
    }

    override fun isReady(): Boolean = true
}
