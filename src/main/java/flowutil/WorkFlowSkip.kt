/*
 * Moves a workflow past its current node: enters the next ready node after it, or, when none is
 * left, ends the workflow through its host.
 */
package flowutil

import app.workflow.WorkFlow

object WorkFlowSkip {
    fun skip(workFlow: WorkFlow) {
        val index = workFlow.nodes.indexOf(workFlow.currentNode)
        val next = workFlow.nodes.drop(index + 1).firstOrNull { it.isReady() }
        workFlow.currentNode = next
        if (next != null) {
            next.enter(workFlow)
        } else {
            workFlow.host()
        }
    }
}
