/*
 * Continues the workflow past node once its ad is done.
 */
package adsdk

import app.workflow.WorkFlow
import app.workflow.WorkFlowNode
import flowutil.WorkFlowSkip

class EnterCallback(
    val kind: Int,
    val node: WorkFlowNode,
    val workFlow: WorkFlow
) : () -> Unit {
    override fun invoke() {
        WorkFlowSkip.skip(workFlow)
    }
}
